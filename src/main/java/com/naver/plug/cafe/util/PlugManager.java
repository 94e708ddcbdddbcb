package com.naver.plug.cafe.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeInfoRequests;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.RequestListener;

/** The library's state: the cafe's popup notices. */
public class PlugManager {
    private static final PlugManager INSTANCE = new PlugManager();

    private Responses.PopupInfo popupInfo;

    public static PlugManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the cafe's info (its address, which the web popup's links are matched against) and its popups, less those
     * the player asked not to see again.
     */
    public void loadPopupInfo(Context context) {
        CafeInfoRequests.requestCafeInfo(context);
        CafeInfoRequests.getPopupInfo().execute(context, new RequestListener<Responses.PopupInfo>() {
            @Override
            public void onSuccess(@NonNull Responses.PopupInfo response) {
                response.data.removeIf(item -> PreferenceStore.getLong(context, "popup" + item.id) > 0);
                popupInfo = response;
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
                log("popup info: " + error);
            }
        });
    }

    public Responses.PopupInfo getPopupInfo() {
        return popupInfo;
    }

    public void log(String message) {
        Log.d("Plug", message);
    }
}
