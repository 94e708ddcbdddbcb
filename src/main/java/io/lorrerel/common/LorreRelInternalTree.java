/*
 * A Timber debug tree that tags each line with the stack frame at a fixed depth, with that frame's
 * line number appended.
 */
package io.lorrerel.common;

import android.util.Log;

import timber.log.Timber;

public class LorreRelInternalTree extends Timber.DebugTree {
    private static final int CALL_STACK_INDEX = 7;

    @Override
    protected String createStackElementTag(StackTraceElement element) {
        StackTraceElement[] trace = new Throwable().getStackTrace();

        // If the stack is too shallow, the class name is used as the tag.
        if (trace.length <= CALL_STACK_INDEX) {
            Log.i(LorreRelInternalTree.class.getSimpleName(), "Synthetic stacktrace didn't have enough elements: are you using proguard?");
            return LorreRelInternalTree.class.getSimpleName();
        }

        return super.createStackElementTag(trace[CALL_STACK_INDEX]) + ":" + trace[CALL_STACK_INDEX].getLineNumber();
    }
}
