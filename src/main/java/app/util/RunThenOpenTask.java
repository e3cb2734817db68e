package app.util;

import android.os.ConditionVariable;

import app.task.Tasks;

/**
 * Runs a job and then opens a ConditionVariable that another thread may be waiting on.
 */
public final class RunThenOpenTask implements Runnable {
    public final Runnable task;
    public final ConditionVariable condition;

    public RunThenOpenTask(Tasks.Job action, ConditionVariable condition) {
        this.task = action;
        this.condition = condition;
    }

    @Override
    public final void run() {
        ConditionVariable conditionVariable = this.condition;
        try {
            this.task.run();
        } finally {
            // This sits in finally so that a thread blocked on the condition is released even when
            // the job throws.
            conditionVariable.open();
        }
    }
}
