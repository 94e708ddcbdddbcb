/*
 * Fetches one community with its boards; the result arrives typed as a plain Response, so the
 * listener must cast it, as MenuSelector does.
 */
package com.naver.plug.cafe.api.requests;

import com.naver.glink.android.sdk.SdkEnvironment;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.response.MootResponses;

public class CommunityRequests {

    /** The community (lounge) with its boards: the listener gets a MootResponses.MootCommunityInfo. */
    public static void getCommunityInfo(int communityId, RequestListener<Response> listener) {
        // Unlike the cafe requests, this adds no SdkState parameters and runs on the SDK's own
        // context.
        Request.<MootResponses.MootCommunityInfo>get("/communities/" + communityId, MootResponses.MootCommunityInfo.class)
                .execute(SdkEnvironment.getContext(), listener);
    }
}
