// Stand-in for the ad SDK's mediation adapter base (not served by any registry).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
    public c.e.b.a.a.z.a_2 mInterstitialAd;
}
