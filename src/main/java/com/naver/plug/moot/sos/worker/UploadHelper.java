/*
 * Wraps the SOS video-upload library and reads video dimensions from local files. uploadVideos
 * starts one asynchronous SOS upload per path, each wrapped with its list index so the shared
 * listener can tell the files apart. startUpload initializes SOS on first use with the SDK's
 * context, environment, cache directory and app version, and sets the user id only during that
 * first initialization. getVideoSize tries a thumbnail first and falls back to
 * MediaMetadataRetriever when none can be made.
 */
package com.naver.plug.moot.sos.worker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import com.campmobile.core.sos.library.common.Environments;
import com.campmobile.core.sos.library.common.UploadWay;
import com.campmobile.core.sos.library.core.SOS;
import com.campmobile.core.sos.library.export.FileUploadListener;
import com.campmobile.core.sos.library.model.Environment;
import com.campmobile.core.sos.library.task.listener.UploadCancelListener;
import com.campmobile.core.sos.library.task.listener.VideoUploaderWrapper;
import com.naver.glink.android.sdk.SdkEnvironment;
import com.naver.plug.cafe.util.Logger;
import com.naver.plug.cafe.util.storage.CacheStorage;
import com.naver.plug.cafe.util.storage.CacheStorageType;
import com.naver.plug.moot.sos.worker.listener.VideoUploadListener;

import java.util.ArrayList;

public class UploadHelper {

	private static final Logger LOG = Logger.getLogger("UploadHelper");

	// SOS 환경을 결정한다.
	private static Environment getEnvironment() {
		if (SdkEnvironment.isRelease()) {
			return Environments.RELEASE;
		} else if (SdkEnvironment.isStage()) {
			return Environments.STAGE;
		} else {
			return Environments.DEV;
		}
	}

	/**
	 * Returns true at once when SOS is already initialized, so a different user id passed later is
	 * ignored. Returns false when no context exists or initialization throws, for example when the
	 * package info lookup fails.
	 */
	private static boolean initSos(String userId) {
		if (!SOS.isInitialized()) {
			try {
				Context context = SdkEnvironment.getContext();
				if (context == null) {
					return false;
				}
				SOS.initialize(context, getEnvironment(), CacheStorage.getInstance().getDirectory((CacheStorageType)null), "bang", context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionName);
			} catch (Exception e) {
				return false;
			}

			// Reached only after a successful first initialization.
			SOS.setServiceUserId(userId);
		}
		return true;
	}

	public static Point getVideoSize(String sourcePath) {

		// The thumbnail's pixel size is used as the video's size.
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(sourcePath, 2);
		if (bitmap != null) {
			return new Point(bitmap.getWidth(), bitmap.getHeight());
		}
		// Some time thumbnail cannot be fetched. fallback to retriever.
		Point retriever = getVideoSizeFromRetriever(sourcePath);
		if (retriever != null) {
			LOG.error("MediaHelper::getVideoSize error thumbnail is null, retriever[%s]", retriever);
		}
		return retriever;
	}

	private static Point getVideoSizeFromRetriever(String sourcePath) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(sourcePath);
			// Integer.parseInt throws NumberFormatException, a subclass of
			// IllegalArgumentException, when the metadata is missing and null comes back; that
			// lands in the first catch.
			int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
			// A zero or negative dimension gives null, the same as any failure.
			if (height > 0 && width > 0) {
				return new Point(width, height);
			}
			LOG.error("MediaHelper::getVideoSize error negative value");
		} catch (IllegalArgumentException e) {
			LOG.exception(e, "MediaHelper::getVideoSize error");
		} catch (RuntimeException e) {
			LOG.exception(e, "MediaHelper::getVideoSize error");
		} finally {
			// release is always attempted, and a failure inside it (IOException on newer SDKs) is only printed, so it
			// cannot replace the returned value.
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached on every failure path; callers must handle a null size.
		return null;
	}

	static void uploadVideos(String userId, String version, String token, ArrayList<String> filePaths, VideoUploadListener listener, UploadCancelListener cancelListener) {

		// Indexes follow list order, so index i in the listener's callbacks refers to
		// filePaths.get(i).
		for (int i = 0; i < filePaths.size(); i++) {
			VideoUploaderWrapper wrapper = new VideoUploaderWrapper(i, listener);
			startUpload(userId, version, token, filePaths.get(i), wrapper, cancelListener);

		}
	}

	private static void startUpload(String userId, String version, String token, String filePath, final FileUploadListener fileUploadListener, final UploadCancelListener cancelListener) {
		// If initialization fails, the file is skipped without any listener callback from here.
		if (!initSos(userId)) {
			return;
		}
		// The same cancel listener is shared by every file of one uploadVideos call.
		SOS.doAsyncVideoUpload(version, token, filePath, UploadWay.PARALLEL, fileUploadListener, cancelListener);
	}
}
