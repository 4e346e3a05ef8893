// Stand-in for the ad SDK's mediation interstitial listener (not served by any registry).
package c.e.b.a.a.a0;

public interface q {}
