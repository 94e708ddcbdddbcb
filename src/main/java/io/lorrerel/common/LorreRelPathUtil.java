/*
 * Resolves a Uri to a path in one of three ways. A file Uri gives its own path; any other Uri is
 * queried through the content resolver for the media DATA column; a missing row, a null cursor or
 * any exception falls back to the Uri's path.
 */
package io.lorrerel.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a content or file Uri picked in the web view's file chooser into a file path.
 */
public class LorreRelPathUtil {
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor even when reading the column throws; the catch then
        // logs and drops to the fallback below.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            LorreRelLog.e("getRealPath", e);
        }
        return uri.getPath();
    }
}
