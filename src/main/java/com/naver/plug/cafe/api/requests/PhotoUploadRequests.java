/*
 * Builds, without sending, a POST that carries an upload key and a local file's name and bytes.
 */
package com.naver.plug.cafe.api.requests;

import com.naver.plug.cafe.api.upload.PhotoUploadResponse;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.moot.api.response.MootResponses;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.file.Files;

/** Photo uploads to the photo server: the file's bytes, under an upload key the lounge API gave. */
public class PhotoUploadRequests {
    public static Request<PhotoUploadResponse> uploadPhoto(MootResponses.MootPhotoUploadKeyResponse key, File file) {
        // The type is guessed from the extension, so "cat.png" gives image/png; an unknown name
        // gives null, which falls back to application/octet-stream below.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        try {
            return Request.<PhotoUploadResponse>post("/uploads/photos", PhotoUploadResponse.class).param("key", key.key)
                    .param("name", file.getName())
                    .body(type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            // The whole file is read into memory first, and a read failure surfaces as an
            // unchecked exception.
            throw new UncheckedIOException(e);
        }
    }
}
