// Stand-in for the image loading library's downsample strategies (m); c_4 fits the image inside.
package c.b.a.m.w.c;

public class m {
    public static final m c_4 = new m();
}
