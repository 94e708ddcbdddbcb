/*
 * Builds the server request that creates or updates a post, as the API-call step of a stepwise
 * task. validateStatus accepts the step data and keeps it. runApiCall then builds the request from
 * that post, and the request's callbacks report back to the shared MootStepwiseTaskService. The
 * post number decides whether a create or an update request is built, and onPostingResult copies
 * the server's board, post and lounge numbers back onto the post before finishing the step.
 * validateStatus must run before runApiCall, since runApiCall reads stepData and postData without
 * null checks.
 */
package com.naver.plug.moot.sos.worker;

import com.naver.plug.cafe.util.Logger;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootApiRequest;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.sos.MootStepwiseTaskService;
import com.naver.plug.moot.sos.entity.PhotoStepData;
import com.naver.plug.moot.sos.entity.PostStepData;
import com.naver.plug.moot.sos.entity.PostingStepData;
import com.naver.plug.moot.sos.entity.Step;
import com.naver.plug.moot.sos.entity.StepBaseData;

public class ApiCallWorker extends StepWorker {
	private static final Logger LOG = Logger.getLogger("ApiCallWorker");
	private PostStepData postData;
	private MootApiRequest<MootResponses.MootPostingResult> postingRequest;

	@Override
	protected Object doInBackground(Object[] params) {
		return runApiCall((StepBaseData[]) params);
	}

	public ApiCallWorker(MootStepwiseTaskService service) {
		super(service, Step.API_CALL);
	}

	@Override
	public boolean validateStatus(StepBaseData stepData) {
		LOG.debug(":::PostingWorker : ApiCallWorker valifyStatus");
		// stepData is stored before any check, so even a rejected step leaves this worker holding
		// it.
		this.stepData = stepData;

		if (this.stepData == null) {
			return false;
		}

		// A step already cancelled or done is refused, so no request is ever built for it.
		if (this.stepData.phase == Step.CANCEL || this.stepData.phase == Step.DONE) {
			return false;
		}

		if (!(this.stepData instanceof PostStepData)) {
			return false;
		}

		postData = (PostStepData) this.stepData;
		return true;
	}

	protected StepBaseData runApiCall(StepBaseData... param) {

		LOG.debug(":::PostingWorker : ApiCallWorker start -> %s (phase:%s)", stepData.getIndex(), stepData.phase.name());
		Post post = postData.getPost();
		// postingRequest is built only once per worker; a second run keeps the existing request
		// instead of building another.
		if (postingRequest == null) {
			// A nonzero post number means the post already exists, so an update is built and its
			// callback passes modified=true; zero means a new post, and the callback passes false.
			if (post.getPostNo() != 0) {
				postingRequest = MootRequests.updatePost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), post, result -> onPostingResult(result, true), this::onPostingError);
			} else {
				postingRequest = MootRequests.createPost(post.getLoungeNo(), post.getBoardNo(), post, result -> onPostingResult(result, false), this::onPostingError);
			}

		}
		LOG.debug(":::PostingWorker : ApiCallWorker run thread -> %s", stepData.getIndex());

		return stepData;
	}

	private void onPostingResult(MootResponses.MootPostingResult result, boolean modified) {
		LOG.debug("response");
		// The phase becomes DONE before the service is told, so a later validateStatus call on the
		// same data refuses it.
		stepData.phase = Step.DONE;
		if (stepData instanceof PostingStepData) {
			// The keys from the response overwrite the post's numbers, so a newly created post
			// carries its server-assigned post number afterwards; a null result or data leaves
			// them unchanged, yet the step still finishes.
			if (result != null && result.data != null) {
				((PostingStepData) stepData).getPost().setBoardNo(result.data.getPostKey().getBoardNo());
				((PostingStepData) stepData).getPost().setPostNo(result.data.getPostKey().getPostNo());
				((PostingStepData) stepData).getPost().setLoungeNo(result.data.getPostKey().getLoungeNo());
			}
			((PostingStepData) stepData).setPosted(modified);
		}
		service.finishStep(stepData);

	}

	private void onPostingError(PlugError error) {
		LOG.debug("========= error : %s", error.errorMessage);
		// The step is handed to the service as failed with the server's message; the phase is not
		// changed here.
		service.failStep(stepData, error.errorMessage);

	}

	/**
	 * cancel does nothing, so callbacks of a request already built can still reach the service.
	 */
	@Override
	public void cancel() {

	}
}
