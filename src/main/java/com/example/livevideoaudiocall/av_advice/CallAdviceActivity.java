/*
 * Hub screen where the banner and join-room flows start. Three banner images open Banner1Activity,
 * Banner2Activity and Banner3Activity. A fourth jumps into the middle of the Banner1 chain at
 * Banner1_a1Activity, and three join images all open JoinCallRoomActivity. Each forward tap builds
 * a new explicit Intent for the target class and passes it, with this activity, to
 * AppUtils.openActivity.
 */
package com.example.livevideoaudiocall.av_advice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.util.ExitHelper;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;

public class CallAdviceActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // Back goes to ExitHelper.exitApp without calling super, the same handling as the screens
        // it opens.
        ExitHelper.exitApp(CallAdviceActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init so iv_back and the seven image lookups resolve against this layout.
        setContentView(R.layout.activity_call_advice);

        // Initialize the content of the Activity
        init();
    }

    private void init() {
        // Unlike the sub-screens, which call applyWindowFlags, this hub calls applyImmersiveMode
        // with false before wiring its views.
        AppUtils.applyImmersiveMode(this,false);

        AppUtils.keepScreenOn(this,false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.iv_adv_banner1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(CallAdviceActivity.this,new Intent(CallAdviceActivity.this, Banner1Activity.class));
            }
        });

        // The three join-room images share one target, so any of them lands on the same
        // JoinCallRoomActivity. No extras are put on the Intent, so which image was tapped is not
        // passed on.
        findViewById(R.id.iv_join_call_room1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(CallAdviceActivity.this,new Intent(CallAdviceActivity.this, JoinCallRoomActivity.class));
            }
        });

        findViewById(R.id.iv_join_call_room2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(CallAdviceActivity.this,new Intent(CallAdviceActivity.this, JoinCallRoomActivity.class));
            }
        });

        findViewById(R.id.iv_join_call_room3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(CallAdviceActivity.this,new Intent(CallAdviceActivity.this, JoinCallRoomActivity.class));
            }
        });

        findViewById(R.id.iv_adv_banner2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(CallAdviceActivity.this,new Intent(CallAdviceActivity.this, Banner2Activity.class));
            }
        });

        findViewById(R.id.iv_adv_banner3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(CallAdviceActivity.this,new Intent(CallAdviceActivity.this, Banner3Activity.class));
            }
        });


        // The fourth banner skips Banner1Activity and opens Banner1_a1Activity, two taps from
        // RoomActivity.
        findViewById(R.id.iv_adv_banner4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(CallAdviceActivity.this,new Intent(CallAdviceActivity.this, Banner1_a1Activity.class));
            }
        });
    }
}
