/*
 * Runs once when the process starts. It reads the bundled JSON settings, fills a new AppConfig and
 * CallState and publishes them through AppUtils, copies the server URLs into AppConfig's statics
 * and some values into the "my_pref_av" preferences, then records the device's ANDROID_ID.
 */
package app.config;

import android.app.Application;
import android.provider.Settings;
import android.util.Log;

import app.util.AppUtils;
import app.util.CallState;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Loads the admin's settings (assets/app_settings.json) when the app starts.
 */
public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try (InputStream in = getAssets().open("app_settings.json")) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            JSONObject settings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            AppConfig config = new AppConfig();
            config.defaultApps = settings.getJSONArray("default_apps");
            config.trendingApps = settings.getJSONArray("trending_apps");
            config.policyFlag = settings.getString("policy_flag");
            // Published only after its three fields are read; a missing key throws first, which
            // leaves the default AppConfig in place.
            AppUtils.appConfig = config;
            CallState callState = new CallState();
            callState.showRate = settings.getInt("show_rate");
            callState.showCallEnded = settings.getInt("show_call_ended");
            AppUtils.callState = callState;
            AppConfig.baseUrl = settings.getString("base_url");
            AppConfig.socketUrl = settings.getString("socket_url");
            getSharedPreferences("my_pref_av", MODE_PRIVATE).edit()
                    .putString("BASE_URL", AppConfig.baseUrl)
                    .putInt("isWebrtc", settings.getInt("is_webrtc"))
                    .putInt("showRateScreen", settings.getInt("show_rate_screen"))
                    .apply();
        } catch (Exception e) {
            Log.e("App", "settings not loaded", e);
        }
        // Sits outside the try, so the device id is set even when loading the settings failed.
        AppConfig.uniqueId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
