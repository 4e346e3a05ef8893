/*
 * Shows the about layout and wires its back arrow to act like the back key.
 */
package com.example.livevideoaudiocall.avactivity;

import android.os.Bundle;

import app.handler.BackClickListener;

import com.apptrend.multiple.videopopup.player.R;

public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
    }
}
