// Stand-in for the ad SDK's app event listener (not served by any registry).
package c.e.b.a.a.u;

public interface c_2 {
    void a(String name, String data);
}
