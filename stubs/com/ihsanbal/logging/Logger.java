/*
 * Stand-in for com.ihsanbal.logging.Logger of ihsanbal's LoggingInterceptor (not served by any
 * registry): where LoggingInterceptor sends each line it logs.
 */
package com.ihsanbal.logging;

public interface Logger {
    void log(int level, String tag, String msg);
}
