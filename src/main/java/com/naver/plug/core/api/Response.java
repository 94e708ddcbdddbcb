package com.naver.plug.core.api;

/** Base of the answers the library's servers send, each parsed from JSON. */
public class Response {
}
