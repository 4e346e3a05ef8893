/*
 * Step screen whose one forward image opens Banner1_a2Activity, which in turn leads to
 * RoomActivity. CallAdviceActivity, Banner1Activity, Banner2_a1Activity and Banner2_b1Activity all
 * open it.
 */
package com.example.livevideoaudiocall.av_advice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.util.ExitHelper;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;

public class Banner1_a1Activity extends BaseActivity {

    @Override
    public void onBackPressed() {
        ExitHelper.exitApp(Banner1_a1Activity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner1_a1);

        // Initialize the content of the Activity
        init();
    }

    private void init() {
        AppUtils.applyWindowFlags(Banner1_a1Activity.this,false);

        AppUtils.keepScreenOn(this,false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back icon reuses onBackPressed, so both back routes behave the
                // same.
                onBackPressed();
            }
        });

        findViewById(R.id.iv_banner1_a2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(Banner1_a1Activity.this,new Intent(Banner1_a1Activity.this, Banner1_a2Activity.class));
            }
        });
    }
}
