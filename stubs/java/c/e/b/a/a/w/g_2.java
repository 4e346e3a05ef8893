// Stand-in for the ad SDK's unified native ad (not served by any registry).
package c.e.b.a.a.w;

public abstract class g_2 {}
