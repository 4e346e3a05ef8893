/*
 * Saves the chosen country twice, once as the picker value and once as its name. If the profile
 * editor is open, it simply closes this screen. Otherwise it finishes the earlier onboarding
 * screens, which it finds through each activity's static instance field, and opens MainActivity.
 */
package app.handler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.livevideoaudiocall.avactivity.EditProfileActivity;
import com.example.livevideoaudiocall.avactivity.MainActivity;
import com.example.livevideoaudiocall.avactivity.SelectAgeActivity;
import com.example.livevideoaudiocall.avactivity.SelectCountryActivity;
import com.example.livevideoaudiocall.avactivity.SelectInterestedActivity;
import com.example.livevideoaudiocall.avactivity.YourNameActivity;

import app.util.AppUtils;

public class CountrySelectClickListener implements View.OnClickListener {

    public final SelectCountryActivity activity;

    public CountrySelectClickListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.prefs != null) {
            activity.prefs.preferences.edit().putInt(activity.countryIndexKey, activity.countryPicker.getValue()).apply();
            // The picker value is treated as 1-based: a value of 1 maps to countryNames[0] and a
            // value of 3 to countryNames[2]. The picker's minimum must therefore be at least 1 and
            // its maximum at most countryNames.length, or this line throws
            // ArrayIndexOutOfBoundsException.
            activity.prefs.putString(activity.countryKey, activity.countryNames[(activity.countryPicker.getValue() - 1)]);
        }

        // Return to the profile editor if it is open
        if (EditProfileActivity.instance != null) {
            activity.finish();
        } else {
            // Close the other profile screens that are still open
            Activity nameScreen = YourNameActivity.instance;
            if (nameScreen != null) {
                nameScreen.finish();
            }
            Activity interestScreen = SelectInterestedActivity.instance;
            if (interestScreen != null) {
                interestScreen.finish();
            }
            Activity ageScreen = SelectAgeActivity.instance;
            if (ageScreen != null) {
                ageScreen.finish();
            }
            Intent intent = new Intent(activity, MainActivity.class);
            // FINISH_SCREEN reaches MainActivity as true only on this path; returning to the
            // profile editor opens no new screen.
            intent.putExtra("FINISH_SCREEN", true);
            AppUtils.openActivity(activity, intent);
        }
    }
}
