/*
 * Each click shows a spinner dialog and starts a Remote Config fetch. VideoCallResultListener
 * receives the config and the dialog when the fetch completes; nothing here dismisses the dialog.
 */
package com.example.livevideoaudiocall.avactivity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import app.handler.BackClickListener;
import app.handler.VideoCallResultListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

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
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back cannot close it while the fetch runs.
        progressDialog.setCancelable(false);
        progressDialog.show();

        FirebaseRemoteConfig configManager = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // A 10-second minimum interval means a repeat click within 10 s reuses cached values
        // instead of fetching again.
        settingsBuilder.setMinimumFetchIntervalInSeconds(10L);
        configManager.setConfigSettingsAsync(settingsBuilder.build());
        // Passing this activity ties the listener to it, so the listener is removed if the
        // activity stops before the fetch completes.
        configManager.fetchAndActivate().addOnCompleteListener(this, new VideoCallResultListener(this, configManager, progressDialog));
    }
}
