package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import app.config.AppConfig;

/**
 * Shared helpers: the "my_pref_av" preferences, opening screens and the store, window flags.
 */
public class AppUtils {

    public static AppConfig appConfig = new AppConfig();
    public static CallState callState;
    public static int rateScreenCounter = 0;

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putPrefInt(Context context, String key, int value) {
        context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * Starts the intent's screen; FINISH_SCREEN also closes the caller. An intent without a
     * target (ON_BACK) only closes the caller.
     */
    public static void openActivity(Activity activity, Intent intent) {
        if (intent.getComponent() != null) {
            activity.startActivity(intent);
        }
        if (intent.getComponent() == null || intent.getBooleanExtra("FINISH_SCREEN", false)) {
            activity.finish();
        }
    }

    /** Opens the store listing of the app id, in the store app or else in the browser. */
    public static void openPlayStore(Activity activity, String appId) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    /** Draws the content under a translucent status bar, or below a solid one. */
    public static void applyWindowFlags(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Hides the navigation bar; sticky mode brings it back only for a moment on a swipe. */
    public static void applyImmersiveMode(Activity activity, boolean sticky) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | (sticky ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_IMMERSIVE));
    }

    public static void keepScreenOn(Activity activity, boolean on) {
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
