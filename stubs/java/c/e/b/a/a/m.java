// Stand-in for the ad SDK's load error (not served by any registry).
package c.e.b.a.a;

public class m {
    public int code;
}
