/*
 * Passes a click on the view to SelectInterestedActivity's onBackPressed, so the tap leaves the
 * screen as the Back key would.
 */
package app.handler;

import android.view.View;

import com.example.livevideoaudiocall.avactivity.SelectInterestedActivity;

public class SelectInterestedBackListener implements View.OnClickListener {

    public final SelectInterestedActivity activity;

    public SelectInterestedBackListener(SelectInterestedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
