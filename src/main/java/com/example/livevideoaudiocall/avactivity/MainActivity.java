/*
 * Home screen that marks setup as finished in the preferences each time it is created and sends
 * each tile's click to its screen. Back opens the trending-apps exit screen instead of leaving.
 */
package com.example.livevideoaudiocall.avactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.util.ExitHelper;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.av_advice.CallAdviceActivity;
import com.example.livevideoaudiocall.avtrendingapp.AV_TrendingAppActivity;

/**
 * Home screen, reached once the profile setup is done; later starts come straight here.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the most recently created instance in onCreate.
     */
    public static MainActivity mainInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainInstance = this;
        // The setup is finished, so the start screen leads here from now on
        AppUtils.putPrefInt(this, "isFreshApp", 1);
        AppUtils.putPrefInt(this, "isSkipLogin", 1);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish: back starts the exit screen on top and leaves this one in
        // the stack.
        ExitHelper.showExitDialog(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id not listed falls to default and does nothing.
        switch (v.getId()) {
            case R.id.ly_video_call:
                startActivity(new Intent(this, SelectVideoCallActivity.class));
                break;
            case R.id.ly_audio_call:
                startActivity(new Intent(this, LiveAudioCallActivity.class));
                break;
            case R.id.ly_call_advice:
                startActivity(new Intent(this, CallAdviceActivity.class));
                break;
            case R.id.ly_gifts:
                // FROM_GIFT marks this entry; the back path starts the same screen without it.
                startActivity(new Intent(this, AV_TrendingAppActivity.class).putExtra("FROM_GIFT", true));
                break;
            case R.id.iv_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.ly_age_range:
                startActivity(new Intent(this, SelectAgeRangeActivity.class));
                break;
            default:
                break;
        }
    }
}
