/*
 * Stand-in for Google Play services (play-services-basement; not served by a registry): thrown when
 * Play services are missing.
 */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
