/*
 * Keeps the cafe's info in a static field that requestCafeInfo fills in the background, and builds
 * the popup-list request for the caller to execute.
 */
package com.naver.plug.cafe.api.requests;

import android.content.Context;

import androidx.annotation.NonNull;

import com.naver.glink.android.sdk.SdkState;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;

public class CafeInfoRequests {
    /**
     * Shared by all callers and written only by a successful requestCafeInfo, so it stays null
     * until the first success and keeps the last good value after that.
     */
    private static Responses.CafeInfo cafeInfo;

    /** The cafe's info as last loaded by requestCafeInfo, or null. */
    public static Responses.CafeInfo getCafeInfo() {
        return cafeInfo;
    }

    public static void requestCafeInfo(Context context) {
        Request.<Responses.CafeInfo>get("/cafe/info", Responses.CafeInfo.class).params(SdkState.getRequestParam())
                .execute(context, new RequestListener<Responses.CafeInfo>() {
                    @Override
                    public void onSuccess(@NonNull Responses.CafeInfo response) {
                        cafeInfo = response;
                    }
                });
    }

    public static Request<Responses.PopupInfo> getPopupInfo() {
        // Built but not run here.
        return Request.<Responses.PopupInfo>get("/cafe/popups", Responses.PopupInfo.class).params(SdkState.getRequestParam());
    }
}
