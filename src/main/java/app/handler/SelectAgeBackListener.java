/*
 * Turns a tap on the view into SelectAgeActivity's onBackPressed, so the tap behaves like the
 * system Back button.
 */
package app.handler;

import android.view.View;

import com.example.livevideoaudiocall.avactivity.SelectAgeActivity;

public class SelectAgeBackListener implements View.OnClickListener {

    public final SelectAgeActivity activity;

    public SelectAgeBackListener(SelectAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
