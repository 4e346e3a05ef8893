// Stand-in for the ad SDK's ad click listener (not served by any registry).
package c.e.b.a.e.a;

public interface lp {
    void onAdClicked();
}
