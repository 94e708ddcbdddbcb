/*
 * Stand-in for MoPub (com.mopub; discontinued, not served by a registry): the log levels.
 */
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel { DEBUG, INFO, NONE }
}
