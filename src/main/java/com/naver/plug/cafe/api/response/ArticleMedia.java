package com.naver.plug.cafe.api.response;

import android.widget.Toast;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkEnvironment;

/** One image or video of an article, as the cafe's all-media list holds it. */
public class ArticleMedia {
    public int articleId;
    /** The image, or the video's still. */
    public String url;
    /** Whether the article is closed to this member. */
    boolean blocked;

    /** Whether the article is closed to this member; with showMessage, says so on the screen. */
    public boolean isBlocked(boolean showMessage) {
        if (blocked && showMessage) {
            Toast.makeText(SdkEnvironment.getContext(), R.string.plug_media_blocked, Toast.LENGTH_SHORT).show();
        }
        return blocked;
    }
}
