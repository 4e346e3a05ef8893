// Stand-in for the ad SDK's native ad (not served by any registry).
package c.e.b.a.e.a;

import android.os.RemoteException;
import java.util.List;

public class tz extends c.e.b.a.a.w.g_2 {
    public interface Ad {
        String a() throws RemoteException;
        String c() throws RemoteException;
        String e() throws RemoteException;
        String q() throws RemoteException;
        double s() throws RemoteException;
        String r() throws RemoteException;
        String u() throws RemoteException;
        c.e.b.a.c.a_2 B() throws RemoteException;
        Object x() throws RemoteException;
    }

    public static class Video {
        public void b(Object controller) {}
    }

    public Ad a;
    public List<?> b_4;
    public Object c_4;
    public Video d;
}
