/*
 * Room selection screen that shows a two-colour heading. onClick handles the four room row ids by
 * showing a non-cancelable progress dialog and starting a Firebase Remote Config
 * fetch-and-activate, whose result goes to CompleteListener. onResume checks the static
 * AppConfig.callStatus and, when it is "0", shows AppConfig.pendingDialogMessage and clears the
 * flag.
 */
package com.example.livevideoaudiocall.av_advice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ExitHelper;
import app.handler.BackClickListener;
import lib.app.support.listeners.CompleteListener;
import app.config.AppConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;

public class RoomActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Heading view, assigned in init after the layout is inflated; it is null until onCreate has
     * run.
     */
    public TextView suggestionView;

    @Override
    public void onBackPressed() {
        ExitHelper.exitApp(RoomActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);

        // Initialize the content of the Activity
        init();
    }

    private void init() {
        AppUtils.applyWindowFlags(RoomActivity.this,false);

        suggestionView = findViewById(R.id.tv_suggestion);

        LinearLayout lyRoom1 = findViewById(R.id.ly_room1);
        LinearLayout lyRoom2 = findViewById(R.id.ly_room2);
        LinearLayout lyRoom3 = findViewById(R.id.ly_room3);
        LinearLayout lyRoom4 = findViewById(R.id.ly_room4);

        // Change Text Color Runtime
        String selectPart = formatColoredText("Select", "#13111D");
        // The two formatted parts are joined with one space and passed through Html.fromHtml, so
        // markup added by formatColoredText is rendered rather than shown as text.
        String roomPart = formatColoredText("Room", "#00D80A");

        suggestionView.setText(Html.fromHtml(selectPart + " " + roomPart));

        // Set up the back button click listener
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(RoomActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // callStatus is static state shared outside this screen. Clearing it to an empty string
        // right after showing the dialog stops a later onResume from showing the same message
        // again.
        if (AppConfig.callStatus.equals("0")) {
            showDialog(AppConfig.pendingDialogMessage);
            AppConfig.callStatus = "";
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ly_room1:
            case R.id.ly_room2:
            case R.id.ly_room3:
            case R.id.ly_room4:


                // Show the progress dialog
                final Dialog progressDialog = new Dialog(RoomActivity.this);
                progressDialog.setContentView(R.layout.progress_dialog);
                // A transparent background, so the default dialog background is not drawn behind
                // the progress_dialog layout.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Back presses and outside taps cannot close it. Nothing in this class dismisses
                // it; the dialog is handed to CompleteListener below.
                progressDialog.setCancelable(false);
                progressDialog.show();

                // This is a single shared instance. Its fetch interval is set next, then
                // fetchAndActivate runs with CompleteListener registered against this activity,
                // which removes the listener if the activity stops first.
                FirebaseRemoteConfig configManager = FirebaseRemoteConfig.getInstance();

                // Build the settings with a minimum fetch interval of 10 seconds and apply them
                FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
                // Within 10 seconds of the last successful fetch, values are served from the cache
                // instead of the network.
                settingsBuilder.setMinimumFetchIntervalInSeconds(10L);
                FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
                configManager.setConfigSettingsAsync(configSettings);

                // Listener for completion, bound to this activity
                configManager.fetchAndActivate().addOnCompleteListener(RoomActivity.this, new CompleteListener(RoomActivity.this, configManager, progressDialog));
                break;
            default:
                break;
        }
    }

}
