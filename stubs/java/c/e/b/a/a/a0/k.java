// Stand-in for the ad SDK's mediation banner listener (not served by any registry).
package c.e.b.a.a.a0;

public interface k {}
