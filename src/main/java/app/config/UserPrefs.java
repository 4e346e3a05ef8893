package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's profile values, kept in the app's "my_pref_av" preferences.
 */
public class UserPrefs {

    public final SharedPreferences preferences;

    public UserPrefs(Context context) {
        preferences = context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE);
    }

    /** Gives "" when the key is unset. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /** Gives null when the key is unset. */
    public Integer getInt(String key) {
        return preferences.contains(key) ? preferences.getInt(key, 0) : null;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
