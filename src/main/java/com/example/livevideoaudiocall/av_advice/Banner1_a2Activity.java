/*
 * Last step of the Banner1 chain: its forward image opens RoomActivity, where a room is picked.
 * Back goes through ExitHelper.exitApp like the other screens here.
 */
package com.example.livevideoaudiocall.av_advice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.util.ExitHelper;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;

public class Banner1_a2Activity extends BaseActivity {

    @Override
    public void onBackPressed() {
        ExitHelper.exitApp(Banner1_a2Activity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before init so the iv_back and iv_banner1_a3 lookups find their views.
        setContentView(R.layout.activity_banner1_a2);

        // Initialize the content of the Activity
        init();
    }

    private void init() {
        AppUtils.applyWindowFlags(Banner1_a2Activity.this,false);

        AppUtils.keepScreenOn(this,false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Despite the a3 id, this is the screen's only forward link, and it leads straight to
        // RoomActivity.
        findViewById(R.id.iv_banner1_a3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(Banner1_a2Activity.this,new Intent(Banner1_a2Activity.this, RoomActivity.class));
            }
        });
    }
}
