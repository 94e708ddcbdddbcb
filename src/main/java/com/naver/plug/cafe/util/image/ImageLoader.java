/*
 * Downloads and decodes the image off the main thread, then sets the bitmap on the main thread.
 */
package com.naver.plug.cafe.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.naver.plug.cafe.util.PlugManager;
import com.naver.plug.core.api.request.RequestHelper;

import java.io.InputStream;
import java.net.URL;

/** Loads an image from its URL on a background thread and shows it in the view. */
public class ImageLoader {
    public static void load(ImageView view, String url) {
        // The tag remembers the latest URL asked for this view, so an older load that finishes
        // later doesn't overwrite a newer one.
        view.setTag(url);
        RequestHelper.background(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // Any failure is logged, and the view keeps what it shows.
                PlugManager.getInstance().log("image " + url + ": " + e);
                return;
            }
            RequestHelper.main(() -> {
                if (url.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }
}
