package com.naver.plug.moot.sos.entity;

/** What one step of a task works on: the task's index and the phase the step is in. */
public class StepBaseData {
    public Step phase;
    private final int index;

    public StepBaseData(int index, Step phase) {
        this.index = index;
        this.phase = phase;
    }

    public int getIndex() {
        return index;
    }
}
