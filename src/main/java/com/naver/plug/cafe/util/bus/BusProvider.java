package com.naver.plug.cafe.util.bus;

import com.squareup.otto.Bus;

/** The library's event bus (otto), on the main thread: screens register for the events the others post. */
public class BusProvider {
    private static final Bus BUS = new Bus();

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }

    public static void post(Object event) {
        BUS.post(event);
    }
}
