package com.naver.plug.cafe.ui.write.model;

import android.content.Context;
import android.net.Uri;

import com.naver.plug.cafe.util.storage.CacheStorage;
import com.naver.plug.cafe.util.storage.CacheStorageType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A picture (or a video) attached to an article being written: the local file that is uploaded, from the Uri
 * the user picked. A file Uri is used where it is; a content Uri is copied into the library's cache first.
 */
public class ImageAttachment {
    private final File file;
    private final boolean video;

    private ImageAttachment(File file, boolean video) {
        this.file = file;
        this.video = video;
    }

    public static ImageAttachment from(Context context, Uri uri) throws IOException {
        String type = context.getContentResolver().getType(uri);
        boolean video = type != null ? type.startsWith("video/")
                : String.valueOf(uri.getLastPathSegment()).matches("(?i).*\\.(mp4|mov|3gp|webm)");
        if ("file".equals(uri.getScheme())) {
            return new ImageAttachment(new File(uri.getPath()), video);
        }
        File file = File.createTempFile("attachment", null,
                CacheStorage.getInstance().getDirectory(video ? CacheStorageType.VIDEO : CacheStorageType.IMAGE));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return new ImageAttachment(file, video);
    }

    public File getFile() {
        return file;
    }

    public boolean isVideo() {
        return video;
    }
}
