// Stand-in for the ad SDK's object wrapper (not served by any registry).
package c.e.b.a.c;

public class b_2 implements a_2 {
    private final Object value;

    public b_2(Object value) {
        this.value = value;
    }

    public static Object I1(a_2 wrapper) {
        return ((b_2) wrapper).value;
    }
}
