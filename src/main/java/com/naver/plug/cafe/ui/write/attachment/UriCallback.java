package com.naver.plug.cafe.ui.write.attachment;

import android.net.Uri;

/** Hears which file (an image the user picked) a pick returned. */
public interface UriCallback {
    void onUri(Uri uri);
}
