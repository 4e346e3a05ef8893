package com.example.livevideoaudiocall.avactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.handler.SelectInterestedBackListener;
import app.util.AppUtils;

import com.apptrend.multiple.videopopup.player.R;

/**
 * The user picks whom they want to meet, a boy or a girl.
 */
public class SelectInterestedActivity extends BaseActivity implements View.OnClickListener {

    public static SelectInterestedActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_interested);
        instance = this;
        findViewById(R.id.iv_back).setOnClickListener(new SelectInterestedBackListener(this));
    }

    @Override
    public void onClick(View v) {
        prefs.putString(interestedTypeKey, v.getId() == R.id.tv_boy ? boyValue : girlValue);
        // Return to the profile editor if it is open
        if (EditProfileActivity.instance != null) {
            finish();
        } else {
            AppUtils.openActivity(this, new Intent(this, SelectAgeActivity.class));
        }
    }
}
