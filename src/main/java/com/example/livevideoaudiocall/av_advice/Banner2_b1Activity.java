/*
 * Second branch from Banner2Activity, also forwarding into Banner1 screens. b21 opens
 * Banner1_a1Activity, and b22 opens Banner1_a2Activity, the last step before RoomActivity. Unlike
 * Banner2_a1Activity, both of its targets lead on toward room selection.
 */
package com.example.livevideoaudiocall.av_advice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.util.ExitHelper;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;

public class Banner2_b1Activity extends BaseActivity {

    @Override
    public void onBackPressed() {
        ExitHelper.exitApp(Banner2_b1Activity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated first so init can find iv_back, iv_banner2_b21 and iv_banner2_b22.
        setContentView(R.layout.activity_banner2_b1);

        // Initialize the content of the Activity
        init();
    }

    private void init() {
        AppUtils.applyWindowFlags(Banner2_b1Activity.this,false);

        AppUtils.keepScreenOn(this,false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the system back key, ending in ExitHelper.exitApp.
                onBackPressed();
            }
        });

        findViewById(R.id.iv_banner2_b21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(Banner2_b1Activity.this,new Intent(Banner2_b1Activity.this, Banner1_a1Activity.class));
            }
        });

        findViewById(R.id.iv_banner2_b22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips Banner1_a1Activity and lands one tap away from RoomActivity.
                AppUtils.openActivity(Banner2_b1Activity.this,new Intent(Banner2_b1Activity.this, Banner1_a2Activity.class));
            }
        });
    }
}
