package com.naver.plug.moot.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where a paged list stands: the query parameters of its next page as the server gave them ("next"),
 * none when the last page was read. Before the first request there are none either: initNext() asks
 * for the first page (no parameters) and reset() starts over.
 */
public class Paging {
    public static final Paging FIRST_PAGE = new Paging();

    private Map<String, String> next;

    public void reset() {
        next = null;
    }

    public void initNext() {
        next = new LinkedHashMap<>();
    }

    public Map<String, String> getNextPageParams() {
        return next;
    }

    public boolean hasNextPage() {
        return next != null && !next.isEmpty();
    }
}
