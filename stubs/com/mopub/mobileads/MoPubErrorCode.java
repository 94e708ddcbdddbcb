/*
 * Stand-in for MoPub (com.mopub; discontinued, not served by a registry): the errors a load or show reports.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode { NO_FILL, AD_SHOW_ERROR }
