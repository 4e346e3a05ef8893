/*
 * Second banner entry screen, opened from CallAdviceActivity, that branches into two sub-screens:
 * the a1 image opens Banner2_a1Activity and the b1 image opens Banner2_b1Activity. Both of those
 * then link into Banner1 screens rather than to further Banner2 screens.
 */
package com.example.livevideoaudiocall.av_advice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.util.ExitHelper;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;

public class Banner2Activity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // There is no call to super, so the back key does not finish this activity by default;
        // ExitHelper.exitApp handles it instead.
        ExitHelper.exitApp(Banner2Activity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede init, whose findViewById calls would return null before the layout is set.
        setContentView(R.layout.activity_banner2);

        // Initialize the content of the Activity
        init();
    }

    private void init() {
        AppUtils.applyWindowFlags(Banner2Activity.this,false);

        AppUtils.keepScreenOn(this,false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.iv_banner2_a1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(Banner2Activity.this,new Intent(Banner2Activity.this, Banner2_a1Activity.class));
            }
        });

        findViewById(R.id.iv_banner2_b1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(Banner2Activity.this,new Intent(Banner2Activity.this, Banner2_b1Activity.class));
            }
        });
    }
}
