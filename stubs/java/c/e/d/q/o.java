// Stand-in for the remote config service's settings (o).
package c.e.d.q;

public class o {

    public final long minimumFetchIntervalInSeconds;

    public o(b_2 builder, Object unused) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class b_2 {
        long minimumFetchIntervalInSeconds = 43200;

        public b_2 a(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }
    }
}
