// Stand-in for the ad SDK's full-screen content callback (not served by any registry).
package c.e.b.a.a;

public abstract class l {
    public void a() {}
    public void d() {}
}
