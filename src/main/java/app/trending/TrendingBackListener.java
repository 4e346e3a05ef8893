/*
 * Forwards a click on the view to AV_TrendingAppActivity's onBackPressed, so the tap acts just
 * like the Back key.
 */
package app.trending;

import android.view.View;

import com.example.livevideoaudiocall.avtrendingapp.AV_TrendingAppActivity;

public class TrendingBackListener implements View.OnClickListener {

    public final AV_TrendingAppActivity activity;

    public TrendingBackListener(AV_TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
