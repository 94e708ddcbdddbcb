/*
 * Stand-in for com.ihsanbal.logging.Level of ihsanbal's LoggingInterceptor (not served by any
 * registry). BASIC, the level the callers use, logs the request and response lines with their
 * headers and bodies.
 */
package com.ihsanbal.logging;

public enum Level {
    BASIC
}
