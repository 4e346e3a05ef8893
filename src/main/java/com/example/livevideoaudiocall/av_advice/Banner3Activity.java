/*
 * Third banner screen, opened from CallAdviceActivity, with the shortest route to room selection:
 * its single banner image opens RoomActivity directly, while back goes to ExitHelper.exitApp.
 */
package com.example.livevideoaudiocall.av_advice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.util.ExitHelper;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;

public class Banner3Activity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not happen here.
        ExitHelper.exitApp(Banner3Activity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner3);

        // Initialize the content of the Activity
        init();
    }

    private void init() {
        AppUtils.applyWindowFlags(Banner3Activity.this,false);

        AppUtils.keepScreenOn(this,false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Unlike the Banner1 and Banner2 images, iv_banner3 has no numbered sub-screens between it
        // and RoomActivity.
        findViewById(R.id.iv_banner3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(Banner3Activity.this,new Intent(Banner3Activity.this, RoomActivity.class));
            }
        });
    }
}
