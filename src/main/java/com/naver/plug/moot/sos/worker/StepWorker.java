package com.naver.plug.moot.sos.worker;

import android.os.AsyncTask;

import com.naver.plug.moot.sos.MootStepwiseTaskService;
import com.naver.plug.moot.sos.entity.Step;
import com.naver.plug.moot.sos.entity.StepBaseData;

/**
 * One step of a MootStepwiseTaskService task, run once: validateStatus(data) says whether the step has work to
 * do for the data (and keeps it), then execute(data) runs it; the step reports back to the service.
 */
public abstract class StepWorker extends AsyncTask {
    protected final MootStepwiseTaskService service;
    protected final Step step;
    protected StepBaseData stepData;

    protected StepWorker(MootStepwiseTaskService service, Step step) {
        this.service = service;
        this.step = step;
    }

    public abstract boolean validateStatus(StepBaseData stepData);

    public abstract void cancel();

    /** Fails the step with the service: "PHOTO_UPLOAD failed", and the exception's message when it has one. */
    protected void fail(StepBaseData stepData, Exception e) {
        service.failStep(stepData, step + " failed" + (e == null || e.getMessage() == null ? "" : ": " + e.getMessage()));
    }
}
