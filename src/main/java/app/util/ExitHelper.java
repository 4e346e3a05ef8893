package app.util;

import android.app.Activity;
import android.content.Intent;

import com.example.livevideoaudiocall.avtrendingapp.AV_TrendingAppActivity;

/**
 * What back does on the screens that override it.
 */
public class ExitHelper {

    /** Leaves the screen, back to the one below it. */
    public static void exitApp(Activity activity) {
        activity.finish();
    }

    /** Closes every screen of the app. */
    public static void finishApp(Activity activity) {
        activity.finishAffinity();
    }

    /** Opens the exit screen, which asks whether to leave the app. */
    public static void showExitDialog(Activity activity) {
        activity.startActivity(new Intent(activity, AV_TrendingAppActivity.class));
    }
}
