// Stand-in for the task library's task: completes once, on the main thread, and tells its
// listeners.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {

    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;

    /** Whether the task completed with a result. */
    public boolean isSuccessful() {
        return successful;
    }

    /** Adds a listener, told on the main thread when the task completes. */
    public Task<T> addOnCompleteListener(Activity activity, final OnCompleteListener<T> listener) {
        if (complete) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(Task.this);
                }
            });
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** Completes the task from any thread; listeners run on the main thread. */
    void complete(final boolean successful, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Task.this.successful = successful;
                complete = true;
                for (OnCompleteListener<T> listener : listeners) {
                    listener.onComplete(Task.this);
                }
                listeners.clear();
            }
        });
    }
}
