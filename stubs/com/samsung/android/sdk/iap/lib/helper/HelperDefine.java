/*
 * Stand-in for com.samsung.android.sdk.iap.lib.helper.HelperDefine, Samsung IAP 6 (not served by
 * any registry): the operation modes. The stand-in IapHelper takes the mode it is given, but a
 * test mode does not make payments succeed: it answers unpaid in every mode.
 */
package com.samsung.android.sdk.iap.lib.helper;

public class HelperDefine {
    public enum OperationMode {
        OPERATION_MODE_TEST,
        OPERATION_MODE_PRODUCTION
    }
}
