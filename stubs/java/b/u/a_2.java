// Stand-in for the ad SDK's logging and thread-check helper (not served by any registry).
package b.u;

public final class a_2 {
    public static void f(String message) {}
    public static void B1(String message) {}
    public static void V1(String message, Throwable t) {}
    public static void L1(String message, Throwable t) {}
}
