/*
 * Uploads the new photos of a post step to the photo server and rewrites each photo to point at
 * its uploaded copy. validateStatus prunes the photo map, dropping new photos whose local file is
 * missing or empty, and counts what remains in photoCount. runPhotoUpload then asks for an upload
 * key, and when the key arrives uploadPhotos starts one request per photo. Each success increments
 * uploadedCount and reports progress; once the two counts match, the step is completed with the
 * service, while any single failure fails the whole step. onPreExecute must create uploadRequests
 * before uploads begin, and cancel cancels every request started so far.
 */
package com.naver.plug.moot.sos.worker;

import androidx.annotation.NonNull;

import com.naver.glink.android.sdk.SdkEnvironment;
import com.naver.plug.cafe.api.requests.PhotoUploadRequests;
import com.naver.plug.cafe.api.upload.PhotoUploadResponse;
import com.naver.plug.cafe.util.Logger;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.api.request.MootApiRequest;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.model.comment.PhotoMetadata;
import com.naver.plug.moot.sos.MootStepwiseTaskService;
import com.naver.plug.moot.sos.entity.PhotoStepData;
import com.naver.plug.moot.sos.entity.Step;
import com.naver.plug.moot.sos.entity.StepBaseData;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PhotoUploadWorker extends StepWorker {
	private static final Logger LOG = Logger.getLogger("PhotoWorker");
	private PhotoStepData photoData;
	/**
	 * Number of photos validateStatus found uploadable; updateProgress divides by it, and the step
	 * completes when uploadedCount reaches it.
	 */
	private int photoCount = 0;
	private int uploadedCount = 0;

	@Override
	protected Object doInBackground(Object[] params) {
		return runPhotoUpload((StepBaseData[]) params);
	}

	public PhotoUploadWorker(MootStepwiseTaskService service) {
		super(service, Step.PHOTO_UPLOAD);
	}

	@Override
	public boolean validateStatus(StepBaseData stepData) {
		LOG.debug(":::PostingWorker : PhotoWorker valifyStatus");
		this.stepData = stepData;

		if (this.stepData == null) {
			return false;
		}

		if (!(this.stepData instanceof PhotoStepData)) {
			return false;
		}
		this.photoData = (PhotoStepData) this.stepData;

		Map<String, Post.Content.Photo> photos = photoData.getPhotos();

		// A null or empty map means there is nothing to upload, and the step is refused.
		if (photos != null && photos.size() >= 1) {

			if (this.stepData.phase == Step.CANCEL) {
				return false;
			} else {
				Iterator<String> keys = photos.keySet().iterator();
				while (keys.hasNext()) {
					String key = keys.next();
					Post.Content.Photo photo = photos.get(key);


					// Only new photos are checked, and their image url is treated as a local file
					// path; existing photos stay in the map untouched.
					if (photo != null && photo.isNew()) {
						File file = new File(photo.getImageUrl());
						if (file.exists()) {

							// Zero-length files are logged with a stack trace and removed through
							// the iterator, so they are neither counted nor uploaded; removing
							// through the map itself while iterating would throw
							// ConcurrentModificationException.
							if (file.length() <= 0) {

								String message = String.format("PhotoWorker::FileSize = 0, %s", photo.getImageUrl());
								LOG.error(message, new Throwable(message));
								keys.remove();
								continue;
							}
							photoCount++;
						} else {
							// A missing file is dropped from the map without logging.
							keys.remove();
						}
					}
				}
				// The step runs only if at least one photo survived. For example, three new photos
				// with one missing and one empty give photoCount 1, so the step is accepted.
				return photoCount >= 1;
			}
		}

		return false;
	}

	private void updateProgress() {
		// Integer percentage rounded down: 2 of 3 uploaded gives 200 / 3 = 66.
		int progress = uploadedCount * 100 / photoCount;
		service.reportProgress(stepData, progress, uploadedCount, photoCount);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Created fresh before each run, so cancelRequests only sees requests from this execution.
		uploadRequests = new ArrayList<>();
	}

	protected StepBaseData runPhotoUpload(StepBaseData... param) {
		LOG.debug(":::PostingWorker : PhotoWorker start -> %s (phase:%s)", stepData.getIndex(), stepData.phase.name());

		// The key is requested only once per worker, and the uploads start from its callback
		// rather than here, so runPhotoUpload returns at once.
		if (uploadKeyRequest == null) {
			uploadKeyRequest = MootRequests.requestPhotoUploadKey(this::onPhotoUploadKeyReceived, error -> fail(stepData, null));
		}

		return stepData;
	}

	MootResponses.MootPhotoUploadKeyResponse uploadKey;

	private void onPhotoUploadKeyReceived(MootResponses.MootPhotoUploadKeyResponse response) {
		// After cancel the request list is gone, so a key that arrives late starts no uploads.
		if (uploadRequests == null) {
			return;
		}
		uploadKey = response;
		uploadPhotos();
	}

	private MootApiRequest<MootResponses.MootPhotoUploadKeyResponse> uploadKeyRequest;

	private List<Request<? extends Response>> uploadRequests;

	/**
	 * Every entry in the map is tried, not only new ones; any whose image url does not name a
	 * non-empty file (File.length returns 0 for a missing file) is logged and skipped.
	 */
	final void uploadPhotos() {
		Iterator<Map.Entry<String, Post.Content.Photo>> entry = photoData.getPhotos().entrySet().iterator();

		while (entry.hasNext()) {
			Map.Entry<String, Post.Content.Photo> photoEntry = entry.next();
			Post.Content.Photo photo = photoEntry.getValue();
			File file = new File(photo.getImageUrl());
			if (file.length() <= 0) {
				String message = String.format("PhotoUploadWorker::Failure FileSize=0, %s", photo);
				LOG.error(message, new Throwable(message));
				continue;
			}
			// Every request uses the same upload key received earlier.
			Request<PhotoUploadResponse> uploadRequest = PhotoUploadRequests.uploadPhoto(uploadKey, file);
			uploadRequest.execute(SdkEnvironment.getContext(), new RequestListener() {

				@Override
				public void onSuccess(@NonNull Response response) {
					handleResponse((PhotoUploadResponse) response);
				}

				public void handleResponse(@NonNull PhotoUploadResponse response) {
					uploadedCount++;
					updateProgress();
					String url = response.url;
					// The photo's local path is replaced by the uploaded URL and its width and
					// height are stored, changing the shared step data in place.
					photo.setImageUrl(url);
					photo.setMetadata(new PhotoMetadata(response.width, response.height));

					// Responses are counted rather than matched, so they may arrive in any order;
					// completion fires once, when the last expected upload returns.
					if (photoCount == uploadedCount) {
						service.completeStep(stepData);
					}
				}

				@Override
				public void onFailure(@NonNull PlugError error) {
					// One failed photo fails the whole step; the other requests are not cancelled
					// here.
					fail(stepData, null);
				}
			});
			uploadRequests.add(uploadRequest);
		}
	}

	private void cancelRequests() {
		if (uploadRequests != null) {
			for (Request request : uploadRequests) {
				request.cancel();
			}
			// Set to null after cancelling, so a second cancel does nothing.
			uploadRequests = null;
		}
	}

	@Override
	public void cancel() {
		cancelRequests();
	}
}
