/*
 * Stand-in for Google Play services (play-services-basement; not served by a registry): thrown when
 * Play services need an update.
 */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
