package com.example.livevideoaudiocall.avactivity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import app.handler.BackClickListener;
import app.handler.VideoCallResultListener;

import c.e.b.a.e.a.l82;
import c.e.d.q.j;
import c.e.d.q.o;

import com.apptrend.multiple.videopopup.player.R;

/**
 * Before a video call, fetches the remote config that says which call screen to use and where
 * its server is.
 */
public class SelectVideoCallActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_call);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onClick(View view) {
        final Dialog progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progressDialog.setCancelable(false);
        progressDialog.show();

        j configManager = j.b();
        o.b_2 settingsBuilder = new o.b_2();
        settingsBuilder.a(10L);
        l82.a(configManager.b, new c.e.d.q.a_2(configManager, new o(settingsBuilder, null)));
        configManager.a().b(this, new VideoCallResultListener(this, configManager, progressDialog));
    }
}
