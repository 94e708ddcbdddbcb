/*
 * Stand-in for Facebook Audience Network (com.facebook.ads; not served by a registry): any ad.
 */
package com.facebook.ads;

public interface Ad {
}
