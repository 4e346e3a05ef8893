// Stand-in for the remote config service's settings (o).
package c.e.d.q;

public class o {

    public o(b_2 builder, Object unused) {
    }

    public static class b_2 {
        public b_2 a(long seconds) {
            return this;
        }
    }
}
