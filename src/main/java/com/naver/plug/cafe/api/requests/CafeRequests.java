package com.naver.plug.cafe.api.requests;

import android.content.Context;

import com.naver.glink.android.sdk.SdkState;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;

public class CafeRequests {
    /** The cafe's menus, with the names of its all-photos and all-videos menus. */
    public static final Request<Responses.MenusResponse> menusRequest =
            Request.<Responses.MenusResponse>get("/cafe/menus", Responses.MenusResponse.class).params(SdkState.getRequestParam());

    /** Loads the cafe (its info); fails when the cafe can't be had. */
    public static void requestCafe(Context context, RequestListener<Response> listener) {
        Request.<Responses.CafeInfo>get("/cafe/info", Responses.CafeInfo.class).params(SdkState.getRequestParam())
                .execute(context, listener);
    }
}
