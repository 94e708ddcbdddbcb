/*
 * Uploads the new videos of a post step through SOS and writes back each video's id, URL and size.
 * validateStatus checks the step and counts new videos. runVideoUpload maps each new video to a list
 * index, builds the progress and upload listeners, and requests a video token, whose callback
 * requestSucess hands the list to UploadHelper. When all uploads finish, the listener copies the
 * results onto the videos by index and completes the step, or fails it when no results came back.
 * cancel sets a flag that is shared with SOS through cancelListener and checked by both the token
 * callback and the finish callback.
 */
package com.naver.plug.moot.sos.worker;

import com.campmobile.core.sos.library.model.FileDataTransferInfo;
import com.campmobile.core.sos.library.model.Result;
import com.campmobile.core.sos.library.task.listener.UploadCancelListener;
import com.naver.plug.cafe.util.Logger;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.model.comment.PhotoMetadata;
import com.naver.plug.moot.model.sos.SosError;
import com.naver.plug.moot.model.sos.SosFileResultMessage;
import com.naver.plug.moot.sos.MootStepwiseTaskService;
import com.naver.plug.moot.sos.worker.listener.UploadProgressListener;
import com.naver.plug.moot.sos.worker.listener.VideoUploadListener;
import com.naver.plug.moot.sos.entity.Step;
import com.naver.plug.moot.sos.entity.StepBaseData;
import com.naver.plug.moot.sos.entity.VideoStepData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoUploadWorker extends StepWorker {
	private static final Logger LOG = Logger.getLogger("VideoUploadWorker");

	VideoStepData videoData;

	ArrayList<String> videoUrls;

	VideoUploadListener uploadListener;

	/**
	 * Written by cancel and read from the token callback, SOS's cancel checks and
	 * onUploadsFinished, which may run on other threads; hence AtomicBoolean.
	 */
	AtomicBoolean cancelled = new AtomicBoolean(false);

	UploadCancelListener cancelListener = () -> cancelled.get();

	@Override
	protected Object doInBackground(Object[] params) {
		return runVideoUpload((StepBaseData[]) params);
	}

	protected StepBaseData runVideoUpload(StepBaseData... param) {
		LOG.debug(":::PostingWorker : VideoUploadWorker start -> %s (phase:%s)", stepData.getIndex(), stepData.phase.name());

		Map<String, Post.Content.Video> videos = videoData.getVideos();
		// Both maps are filled in the same pass as videoUrls, so a position in videoUrls, the
		// index SOS reports and the Video entry always agree: the third new video iterated is url 2
		// and index 2. A kept video (already a URL) is not uploaded again.
		Map<Post.Content.Video, Integer> videoIndexMap = new HashMap<>();
		Map<Integer, Post.Content.Video> indexVideoMap = new HashMap<>();

		videoUrls = new ArrayList<>();
		int i = 0;
		for (String key : videos.keySet()) {
			Post.Content.Video video = videos.get(key);
			if (!video.isNew()) {
				continue;
			}
			videoUrls.add(video.getImageUrl());
			videoIndexMap.put(video, i);
			indexVideoMap.put(i, video);
			i++;
		}
		UploadProgressListener progressListender = new UploadProgressListener() {
			private int progress = 0;
			@Override
			public void onProgressChanged(int index, long bytesWritten, long totalSize) {
				LOG.debug(":::PostingWorker : PhotoWorker onProgressChanged -> index = " + index + ", progress " + bytesWritten + ", total = " + totalSize);
				// Percent of the current file only, not of all files: 512 of 2048 bytes gives 25.
				// The two -1 values are passed in place of file counts.
				progress = (int) (bytesWritten * 100 / totalSize);
				service.reportProgress(stepData, progress, -1, -1);
			}
		};
		uploadListener = new VideoUploadListener(videoUrls, progressListender) {
			@Override
			public void onFileUploadSuccess(int index, Result result, FileDataTransferInfo fileDataTransferInfo) {
				super.onFileUploadSuccess(index, result, fileDataTransferInfo);
				// Each single success already updates its video and the step, before all uploads
				// finish.
				indexVideoMap.get(index).setVideoId(result.getId());
				indexVideoMap.get(index).setImageUrl(result.getUrl());
				service.updateStep(stepData);
			}

			@Override
			public void onUploadsFinished(Map<Integer, SosFileResultMessage> finishedResult) {
				// A cancel that happened during the upload turns the result into a cancelled step
				// instead of a completion.
				if(cancelled.get()){
					service.cancelStep(stepData);
					return;
				}
				// A null or empty result map fails the step; otherwise every uploaded video is overwritten
				// with its result's id, URL and dimensions before the step completes.
				if (finishedResult != null && finishedResult.size() != 0) {
					for (Post.Content.Video video : indexVideoMap.values()) {
						int index = videoIndexMap.get(video);
						video.setVideoId(finishedResult.get(index).getId());
						video.setImageUrl(finishedResult.get(index).getUrl());
						video.setMetadata(new PhotoMetadata(finishedResult.get(index).getWidth(), finishedResult.get(index).getHeight()));
					}
					service.completeStep(stepData);
				} else {
					fail(stepData, null);
				}
			}

			@Override
			public void onUploadError(SosError sosError) {
				// The step is failed before the SOS error code and message are logged.
				fail(stepData, new Exception());

				String message = String.format("VideoUploadFailed statusCode:%d result:%s", sosError.getResultCode(), sosError.getMessage());
				LOG.error(message, new Throwable(message));
			}

			@Override
			public void cancel() {
				super.cancel();
			}

		};
		// The upload starts only in the token callback, so this method returns stepData right
		// away.
		MootRequests.requestVideoToken(this::requestSucess, error -> fail(stepData, new Exception()));
		LOG.debug(":::PostingWorker : VideoUploadWorker thread run -> %s", stepData.getIndex());
		return stepData;
	}

	@Override
	public boolean validateStatus(StepBaseData stepData) {
		LOG.debug(":::PostingWorker : VideoUploadWorker valifyStatus");
		this.stepData = stepData;

		if (this.stepData == null) {
			return false;
		}

		if (this.stepData.phase == Step.DONE) {
			return false;
		}

		if (this.stepData instanceof VideoStepData) {
			videoData = (VideoStepData) this.stepData;
			Map<String, Post.Content.Video> videos = videoData.getVideos();
			if (videos != null && videos.size() > 0) {
				for (String key : videos.keySet()) {
					Post.Content.Video video = videos.get(key);
					// Checked for each entry, but the phase does not change inside the loop, so
					// the first entry decides.
					if (this.stepData.phase == Step.CANCEL) {
						return false;
					}
					if (video.isNew()) {
						pendingCount++;
					}
				}
			}
		} else {
			return false;
		}


		// Accepted only when at least one video is new; runVideoUpload sends only the new ones.
		return pendingCount > 0;
	}

	private int pendingCount = 0;

	private void requestSucess(MootResponses.MootVideoToken token) {
		// A cancel that arrived while the token was being requested stops here, before any upload
		// begins.
		if (cancelListener.isCanceled()) {
			onCancelled();
			return;
		}
		UploadHelper.uploadVideos(videoData.getUserId(), token.data.getVersion(), token.data.getToken(), videoUrls, uploadListener, cancelListener);
	}

	public VideoUploadWorker(MootStepwiseTaskService service) {
		super(service, Step.VIDEO_UPLOAD);
	}

	@Override
	public void cancel() {
		// uploadListener exists only after runVideoUpload has run. The flag is set either way, so
		// a token or finish callback that arrives later still sees it.
		if(uploadListener != null) {
			uploadListener.cancel();
		}
		cancelled.set(true);
	}
}
