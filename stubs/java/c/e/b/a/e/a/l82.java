// Stand-in for the task library's call runner (l82).
package c.e.b.a.e.a;

import android.util.Log;

import c.e.b.a.h.h_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class l82 {

    /** Runs the call on the executor; the task completes with its result, or fails if it throws. */
    public static <T> h_2<T> a(Executor executor, final Callable<T> call) {
        final h_2<T> task = new h_2<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.complete(true, call.call());
                } catch (Exception e) {
                    Log.e("l82", "task failed", e);
                    task.complete(false, null);
                }
            }
        });
        return task;
    }
}
