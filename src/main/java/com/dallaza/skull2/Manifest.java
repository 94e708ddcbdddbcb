/*
 * Holds the permission name string used for C2D messages.
 */
package com.dallaza.skull2;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dallaza.skull2.permission.C2D_MESSAGE";
    }
}
