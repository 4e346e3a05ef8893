// Stand-in for the ad SDK's ad listener (not served by any registry).
package c.e.b.a.a;

public abstract class c_2 {
    public void i() {}
    public void c(m loadAdError) {}
    public void b() {}
    public void e() {}
}
