/*
 * Saves the age chosen in the picker under the activity's ageKey. It then closes the screen if the
 * profile editor is open, or opens country selection otherwise.
 */
package app.handler;

import android.content.Intent;
import android.view.View;

import com.example.livevideoaudiocall.avactivity.EditProfileActivity;
import com.example.livevideoaudiocall.avactivity.SelectAgeActivity;
import com.example.livevideoaudiocall.avactivity.SelectCountryActivity;

import app.util.AppUtils;

public class AgeSelectClickListener implements View.OnClickListener {

    public final SelectAgeActivity activity;

    public AgeSelectClickListener(SelectAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // With no prefs object the age is not saved, but the navigation below still runs; apply()
        // writes the value asynchronously.
        if (activity.prefs != null) {
            activity.prefs.preferences.edit().putInt(activity.ageKey, activity.agePicker.getValue()).apply();
        }

        // Return to the profile editor if it is open
        if (EditProfileActivity.instance != null) {
            activity.finish();
        } else {
            AppUtils.openActivity(activity, new Intent(activity, SelectCountryActivity.class));
        }
    }
}
