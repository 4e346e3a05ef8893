/*
 * Room-join screen opened from the three join images on CallAdviceActivity. Each of its three join
 * images opens RoomActivity with a bare Intent, so the choice made here is not carried forward.
 */
package com.example.livevideoaudiocall.av_advice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.util.ExitHelper;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;

public class JoinCallRoomActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced, since super is not called; ExitHelper.exitApp
        // handles it.
        ExitHelper.exitApp(JoinCallRoomActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate first: the findViewById calls in init rely on this layout being set.
        setContentView(R.layout.activity_join_call_room);

        // Initialize the content of the Activity
        init();
    }

    private void init() {
        AppUtils.applyWindowFlags(JoinCallRoomActivity.this,false);

        AppUtils.keepScreenOn(this,false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the on-screen back icon match the system back key.
                onBackPressed();
            }
        });

        // iv_join_room1 to 3 have identical handlers that create a fresh Intent on each tap, all
        // pointing at RoomActivity.
        findViewById(R.id.iv_join_room1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(JoinCallRoomActivity.this,new Intent(JoinCallRoomActivity.this, RoomActivity.class));
            }
        });

        findViewById(R.id.iv_join_room2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(JoinCallRoomActivity.this,new Intent(JoinCallRoomActivity.this, RoomActivity.class));
            }
        });

        findViewById(R.id.iv_join_room3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(JoinCallRoomActivity.this,new Intent(JoinCallRoomActivity.this, RoomActivity.class));
            }
        });
    }
}
