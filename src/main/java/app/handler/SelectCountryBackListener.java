/*
 * Routes a tap on the view to SelectCountryActivity's onBackPressed, giving the view the same
 * effect as the Back key.
 */
package app.handler;

import android.view.View;

import com.example.livevideoaudiocall.avactivity.SelectCountryActivity;

public class SelectCountryBackListener implements View.OnClickListener {

    public final SelectCountryActivity activity;

    public SelectCountryBackListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
