package com.naver.plug.moot.sos;

import android.os.Handler;
import android.os.Looper;

import com.naver.plug.cafe.util.Logger;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.sos.entity.PhotoStepData;
import com.naver.plug.moot.sos.entity.PostingStepData;
import com.naver.plug.moot.sos.entity.Step;
import com.naver.plug.moot.sos.entity.StepBaseData;
import com.naver.plug.moot.sos.entity.VideoStepData;
import com.naver.plug.moot.sos.worker.ApiCallWorker;
import com.naver.plug.moot.sos.worker.PhotoUploadWorker;
import com.naver.plug.moot.sos.worker.StepWorker;
import com.naver.plug.moot.sos.worker.VideoUploadWorker;

import java.util.Arrays;
import java.util.List;

/**
 * Publishes a post in steps, one worker each: the new photos are uploaded (PhotoUploadWorker), then the new
 * videos (VideoUploadWorker), then the post is created or updated (ApiCallWorker). A step with nothing to do
 * is skipped. The workers report back here, from any thread; the listener hears on the main thread.
 */
public class MootStepwiseTaskService {
    private static final Logger LOG = Logger.getLogger("MootStepwiseTaskService");
    private static int taskCount;

    /** Hears how the task goes: progress of an upload step, then the published post or why it failed. */
    public interface Listener {
        void onProgress(Step step, int progress, int done, int total);

        void onFinished(Post post, boolean modified);

        void onFailed(String message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private List<StepBaseData> steps;
    private int next;
    private StepWorker worker;
    private boolean ended;

    public MootStepwiseTaskService(Listener listener) {
        this.listener = listener;
    }

    /** Starts publishing the post: userId is who uploads its videos. */
    public void start(Post post, String userId) {
        int index = ++taskCount;
        steps = Arrays.asList(new PhotoStepData(index, post), new VideoStepData(index, post, userId), new PostingStepData(index, post));
        handler.post(this::runNextStep);
    }

    private void runNextStep() {
        while (next < steps.size()) {
            StepBaseData data = steps.get(next++);
            StepWorker candidate = data.phase == Step.PHOTO_UPLOAD ? new PhotoUploadWorker(this)
                    : data.phase == Step.VIDEO_UPLOAD ? new VideoUploadWorker(this) : new ApiCallWorker(this);
            if (candidate.validateStatus(data)) {
                LOG.debug("task %d: %s", data.getIndex(), data.phase);
                worker = candidate;
                worker.execute((Object[]) new StepBaseData[] {data});
                return;
            }
        }
    }

    public void reportProgress(StepBaseData stepData, int progress, int done, int total) {
        Step step = stepData.phase;
        handler.post(() -> {
            if (!ended) {
                listener.onProgress(step, progress, done, total);
            }
        });
    }

    /** One file of an upload step is done and its data updated. */
    public void updateStep(StepBaseData stepData) {
        LOG.debug("task %d: %s updated", stepData.getIndex(), stepData.phase);
    }

    /** An upload step is done: the next step runs. */
    public void completeStep(StepBaseData stepData) {
        handler.post(() -> {
            stepData.phase = Step.DONE;
            if (!ended) {
                runNextStep();
            }
        });
    }

    /** The post is published: the task ends. */
    public void finishStep(StepBaseData stepData) {
        handler.post(() -> {
            if (!ended) {
                ended = true;
                listener.onFinished(((PostingStepData) stepData).getPost(), ((PostingStepData) stepData).isPosted());
            }
        });
    }

    public void failStep(StepBaseData stepData, String message) {
        handler.post(() -> {
            if (!ended) {
                ended = true;
                LOG.error("task %d: %s", stepData.getIndex(), message);
                worker.cancel();
                listener.onFailed(message);
            }
        });
    }

    public void cancelStep(StepBaseData stepData) {
        handler.post(() -> {
            stepData.phase = Step.CANCEL;
            ended = true;
        });
    }
}
