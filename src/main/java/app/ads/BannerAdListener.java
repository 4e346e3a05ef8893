/*
 * Adapts ad-event callbacks for a banner-style ad into calls on a mediation listener. Each
 * override casts the stored listener to y60 and calls one of its methods with the stored adapter,
 * so the adapter is always passed along. Only the app-event callback does more: it checks the
 * thread, logs a line and makes a remote call that is guarded against RemoteException.
 */
package app.ads;

import android.os.RemoteException;

import c.e.b.a.e.a.lp;
import c.e.b.a.e.a.y60;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class BannerAdListener extends c.e.b.a.a.c_2 implements c.e.b.a.a.u.c_2, lp {

    public final AbstractAdViewAdapter adapter;

    public final c.e.b.a.a.a0.k listener;

    public BannerAdListener(AbstractAdViewAdapter abstractAdViewAdapter, c.e.b.a.a.a0.k customEventListener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = customEventListener;
    }

    @Override
    public final void onAdClicked() {
        ((y60) this.listener).a(this.adapter);
    }

    @Override
    public final void i() {
        ((y60) this.listener).j(this.adapter);
    }

    @Override
    public final void c(c.e.b.a.a.m loadAdError) {
        ((y60) this.listener).d(this.adapter, loadAdError);
    }

    @Override
    public final void b() {
        ((y60) this.listener).b(this.adapter);
    }

    @Override
    public final void e() {
        ((y60) this.listener).h(this.adapter);
    }

    @Override
    public final void a(String eventName, String eventData) {
        // A null listener ends the call with a NullPointerException before the thread check or the
        // log line runs.
        y60 cb = (y60) this.listener;
        if (cb == null) {
            throw null;
        }
        b.u.a_2.f("#008 Must be called on the main UI thread.");
        b.u.a_2.B1("Adapter called onAppEvent.");
        try {
            // A RemoteException from the call on the listener's field a is logged and swallowed,
            // so the event is dropped and the caller never sees the error.
            cb.a.X2(eventName, eventData);
        } catch (RemoteException e) {
            b.u.a_2.V1("#007 Could not call remote method.", e);
        }
    }
}
