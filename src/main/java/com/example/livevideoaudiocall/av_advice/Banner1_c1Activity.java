/*
 * Info screen with no forward links: the only control it wires is the back icon, which reaches
 * ExitHelper.exitApp through onBackPressed. Banner1Activity and Banner2_a1Activity open it.
 */
package com.example.livevideoaudiocall.av_advice;

import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.util.ExitHelper;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;

public class Banner1_c1Activity extends BaseActivity {

    @Override
    public void onBackPressed() {
        ExitHelper.exitApp(Banner1_c1Activity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner1_c1);

        // Initialize the content of the Activity
        init();
    }

    private void init() {
        // Same window setup as the banner screens: false is passed to both applyWindowFlags and
        // keepScreenOn.
        AppUtils.applyWindowFlags(Banner1_c1Activity.this,false);

        AppUtils.keepScreenOn(this,false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon takes the same path as the system back key.
                onBackPressed();
            }
        });
    }
}
