// Stand-in for the ad SDK's interstitial ad (not served by any registry).
package c.e.b.a.a.z;

public abstract class a_2 {
    public abstract void b(c.e.b.a.a.l callback);
}
