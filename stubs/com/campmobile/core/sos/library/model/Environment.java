/*
 * Stand-in for the SOS video upload library (com.campmobile.core.sos.library; not served by any registry):
 * called members only. One of the upload servers SOS can talk to. This stand-in's servers are at the address the
 * setting sos.url names (the library's server stand-in, standin.PlugWriteRoutes, sets it to its /sos).
 */
package com.campmobile.core.sos.library.model;

public class Environment {
    private final String name;

    public Environment(String name) {
        this.name = name;
    }

    public String getUrl() {
        return System.getProperty("sos.url");
    }

    @Override
    public String toString() {
        return name;
    }
}
