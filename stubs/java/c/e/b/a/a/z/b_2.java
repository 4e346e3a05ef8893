// Stand-in for the ad SDK's interstitial load callback (not served by any registry).
package c.e.b.a.a.z;

public abstract class b_2 {
    public void a(c.e.b.a.a.m loadAdError) {}
    public void b(Object loadedAd) {}
}
