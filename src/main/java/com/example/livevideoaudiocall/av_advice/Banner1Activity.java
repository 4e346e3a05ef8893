/*
 * Shows the first banner screen and links three images to deeper screens: iv_banner1_a1 opens
 * Banner1_a1Activity, iv_banner1_b1 opens Banner1_a2Activity and iv_banner1_c1 opens
 * Banner1_c1Activity. onCreate inflates the layout before init wires the listeners. Each forward
 * tap builds an explicit Intent and hands it to AppUtils.openActivity.
 */
package com.example.livevideoaudiocall.av_advice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.util.ExitHelper;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;

public class Banner1Activity extends BaseActivity {

    @Override
    public void onBackPressed() {
        ExitHelper.exitApp(Banner1Activity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, because findViewById only finds these views once this layout is
        // inflated; otherwise setOnClickListener would be called on null.
        setContentView(R.layout.activity_banner1);

        // Initialize the content of the Activity
        init();
    }

    private void init() {
        AppUtils.applyWindowFlags(Banner1Activity.this,false);

        AppUtils.keepScreenOn(this,false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.iv_banner1_a1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(Banner1Activity.this,new Intent(Banner1Activity.this, Banner1_a1Activity.class));
            }
        });

        findViewById(R.id.iv_banner1_b1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(Banner1Activity.this,new Intent(Banner1Activity.this, Banner1_a2Activity.class));
            }
        });

        findViewById(R.id.iv_banner1_c1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(Banner1Activity.this,new Intent(Banner1Activity.this, Banner1_c1Activity.class));
            }
        });
    }
}
