package com.naver.plug.cafe.util.storage;

/** The kinds of files the library keeps in the app's cache directory, each in its own folder. */
public enum CacheStorageType {
    IMAGE("image"), VIDEO("video");

    final String folder;

    CacheStorageType(String folder) {
        this.folder = folder;
    }
}
