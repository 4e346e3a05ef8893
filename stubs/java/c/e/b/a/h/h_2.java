// Stand-in for the task library's task (h_2): completes once, on the main thread, and tells its
// listeners.
package c.e.b.a.h;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class h_2<T> {

    private final List<c_2<T>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;

    /** Whether the task completed with a result. */
    public boolean k() {
        return successful;
    }

    /** Adds a listener, told on the main thread when the task completes. */
    public h_2<T> b(Activity activity, final c_2<T> listener) {
        if (complete) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.a(h_2.this);
                }
            });
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** Completes the task from any thread; listeners run on the main thread. */
    public void complete(final boolean successful, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                h_2.this.successful = successful;
                complete = true;
                for (c_2<T> listener : listeners) {
                    listener.a(h_2.this);
                }
                listeners.clear();
            }
        });
    }
}
