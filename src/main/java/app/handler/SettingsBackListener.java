/*
 * Turns a tap on the view into SettingsActivity's onBackPressed, so the tap behaves the same as
 * pressing Back.
 */
package app.handler;

import android.view.View;

import com.example.livevideoaudiocall.avactivity.SettingsActivity;

public class SettingsBackListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsBackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
