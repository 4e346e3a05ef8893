// Stand-in for the task library's completion listener (c_2).
package c.e.b.a.h;

public interface c_2<T> {
    void a(h_2<T> task);
}
