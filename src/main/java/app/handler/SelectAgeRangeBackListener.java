/*
 * Sends a click on the view to SelectAgeRangeActivity's onBackPressed, so the tap acts exactly
 * like pressing Back.
 */
package app.handler;

import android.view.View;

import com.example.livevideoaudiocall.avactivity.SelectAgeRangeActivity;

public class SelectAgeRangeBackListener implements View.OnClickListener {

    public final SelectAgeRangeActivity activity;

    public SelectAgeRangeBackListener(SelectAgeRangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
