/*
 * Handles the name screen's next step. It writes the trimmed name under the activity's name key,
 * then either closes the screen when a profile editor instance exists or opens interest selection.
 */
package app.handler;

import android.content.Intent;
import android.view.View;

import com.example.livevideoaudiocall.avactivity.EditProfileActivity;
import com.example.livevideoaudiocall.avactivity.SelectInterestedActivity;
import com.example.livevideoaudiocall.avactivity.YourNameActivity;

import app.util.AppUtils;

/**
 * Saves the typed name, then returns to an open profile editor or continues to interest selection.
 */
public class NameNextClickListener implements View.OnClickListener {

    public final YourNameActivity activity;

    public NameNextClickListener(YourNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming drops leading and trailing spaces, so "  abc " is saved as "abc".
        activity.prefs.putString(activity.nameKey, activity.nameInput.getText().toString().trim());
        if (EditProfileActivity.instance != null) {
            activity.finish();
        } else {
            AppUtils.openActivity(activity, new Intent(activity, SelectInterestedActivity.class));
        }
    }
}
