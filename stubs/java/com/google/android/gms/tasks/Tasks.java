// Stand-in for the task library's call runner.
package com.google.android.gms.tasks;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Tasks {

    /** Runs the call on the executor; the task completes with its result, or fails if it throws. */
    public static <T> Task<T> call(Executor executor, final Callable<T> call) {
        final Task<T> task = new Task<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.complete(true, call.call());
                } catch (Exception e) {
                    Log.e("Tasks", "task failed", e);
                    task.complete(false, null);
                }
            }
        });
        return task;
    }
}
