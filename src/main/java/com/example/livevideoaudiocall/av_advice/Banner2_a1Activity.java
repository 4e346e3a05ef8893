/*
 * Branch screen reached from Banner2Activity that forwards into the Banner1 chain. a21 opens
 * Banner1_a1Activity, from which a user can continue to Banner1_a2Activity and then RoomActivity.
 * a22 opens Banner1_c1Activity, which has no forward links.
 */
package com.example.livevideoaudiocall.av_advice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.util.ExitHelper;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;

public class Banner2_a1Activity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // Overrides back without super, so both the key and the iv_back icon go to
        // ExitHelper.exitApp.
        ExitHelper.exitApp(Banner2_a1Activity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner2_a1);

        // Initialize the content of the Activity
        init();
    }

    private void init() {
        AppUtils.applyWindowFlags(Banner2_a1Activity.this,false);

        AppUtils.keepScreenOn(this,false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.iv_banner2_a21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses Banner1_a1Activity instead of a Banner2 screen, so this path joins the
                // Banner1 chain two taps before RoomActivity.
                AppUtils.openActivity(Banner2_a1Activity.this,new Intent(Banner2_a1Activity.this, Banner1_a1Activity.class));
            }
        });

        findViewById(R.id.iv_banner2_a22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leads to a screen whose only control is the back icon.
                AppUtils.openActivity(Banner2_a1Activity.this,new Intent(Banner2_a1Activity.this, Banner1_c1Activity.class));
            }
        });
    }
}
