// Stand-in for the ad SDK's mediation listener (not served by any registry).
package c.e.b.a.e.a;

import android.os.RemoteException;
import c.e.b.a.a.m;
import com.google.ads.mediation.AbstractAdViewAdapter;

public class y60 implements c.e.b.a.a.a0.k, c.e.b.a.a.a0.q {
    public interface AppEvents {
        void X2(String name, String data) throws RemoteException;
    }

    public AppEvents a;

    public void a(AbstractAdViewAdapter adapter) {}
    public void j(AbstractAdViewAdapter adapter) {}
    public void d(AbstractAdViewAdapter adapter, m error) {}
    public void b(AbstractAdViewAdapter adapter) {}
    public void h(AbstractAdViewAdapter adapter) {}
    public void c(AbstractAdViewAdapter adapter) {}
    public void k(AbstractAdViewAdapter adapter) {}
    public void f(AbstractAdViewAdapter adapter, m error) {}
    public void i(AbstractAdViewAdapter adapter) {}
}
