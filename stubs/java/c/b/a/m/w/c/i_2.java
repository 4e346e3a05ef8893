// Stand-in for the image loading library's fit-center transformation (i_2).
package c.b.a.m.w.c;

public class i_2 {
}
