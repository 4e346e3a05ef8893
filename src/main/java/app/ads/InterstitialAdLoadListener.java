/*
 * Handles the result of an interstitial load. A failure is forwarded to the listener together with
 * its error. A success stores the ad on the adapter, attaches a FullScreenAdListener to it and
 * only then notifies the listener.
 */
package app.ads;

import c.e.b.a.a.a0.q;
import c.e.b.a.e.a.y60;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class InterstitialAdLoadListener extends c.e.b.a.a.z.b_2 {
    public final AbstractAdViewAdapter adapter;

    public final q listener;

    public InterstitialAdLoadListener(AbstractAdViewAdapter abstractAdViewAdapter, q listener) {
        this.adapter = abstractAdViewAdapter;
        this.listener = listener;
    }

    @Override
    public final void a(c.e.b.a.a.m loadAdError) {
        ((y60) this.listener).f(this.adapter, loadAdError);
    }

    @Override
    public final void b(Object loadedAd) {
        // The cast assumes the loaded object is a c.e.b.a.a.z.a_2; any other type throws
        // ClassCastException before the adapter or the listener is touched.
        c.e.b.a.a.z.a_2 interstitialAd = (c.e.b.a.a.z.a_2) loadedAd;
        // Storing the ad in the adapter's mInterstitialAd field lets the adapter reach it later;
        // the listener hears of the load only after the ad is stored and its callbacks are
        // attached.
        this.adapter.mInterstitialAd = interstitialAd;
        interstitialAd.b(new FullScreenAdListener(this.adapter, this.listener));
        ((y60) this.listener).i(this.adapter);
    }
}
