/*
 * Forwards two full-screen ad callbacks to the y60 listener along with the stored adapter.
 * InterstitialAdLoadListener attaches a new instance of this class to each interstitial it loads.
 */
package app.ads;

import c.e.b.a.a.a0.q;
import c.e.b.a.e.a.y60;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class FullScreenAdListener extends c.e.b.a.a.l {
    public final AbstractAdViewAdapter adapter;

    public final q listener;

    public FullScreenAdListener(AbstractAdViewAdapter abstractAdViewAdapter, q listener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = listener;
    }

    @Override
    public final void a() {
        ((y60) this.listener).c(this.adapter);
    }

    @Override
    public final void d() {
        ((y60) this.listener).k(this.adapter);
    }
}
