// Stand-in for the compat library's permission helper.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    /** Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
