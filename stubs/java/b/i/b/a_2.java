// Stand-in for the compat library's permission helper (b.i.b.a_2).
package b.i.b;

import android.app.Activity;

public class a_2 {
    /** Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult. */
    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
