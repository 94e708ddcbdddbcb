/*
 * Stand-in for AdColony (com.adcolony.sdk; not served by a registry): the options of a rewarded request.
 */
package com.adcolony.sdk;

public class AdColonyAdOptions {
}
