/*
 * Stand-in for the SOS video upload library (com.campmobile.core.sos.library; not served by any registry):
 * called members only. The phases of the upload servers.
 */
package com.campmobile.core.sos.library.common;

import com.campmobile.core.sos.library.model.Environment;

public class Environments {
    public static final Environment RELEASE = new Environment("release");
    public static final Environment STAGE = new Environment("stage");
    public static final Environment DEV = new Environment("dev");
}
