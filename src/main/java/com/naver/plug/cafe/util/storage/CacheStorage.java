package com.naver.plug.cafe.util.storage;

import com.naver.glink.android.sdk.SdkEnvironment;

import java.io.File;

/** The library's folders in the app's cache directory: plug/, or plug/{type} for one kind of file (null: plug/). */
public class CacheStorage {
    private static final CacheStorage INSTANCE = new CacheStorage();

    public static CacheStorage getInstance() {
        return INSTANCE;
    }

    public File getDirectory(CacheStorageType type) {
        File directory = new File(SdkEnvironment.getContext().getCacheDir(), type == null ? "plug" : "plug/" + type.folder);
        directory.mkdirs();
        return directory;
    }
}
