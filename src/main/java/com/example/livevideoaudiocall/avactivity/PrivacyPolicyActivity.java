/*
 * Shows the privacy policy page bundled in the app's assets in a WebView, with a back arrow that
 * acts like the back key.
 */
package com.example.livevideoaudiocall.avactivity;

import android.os.Bundle;
import android.webkit.WebView;

import app.handler.BackClickListener;

import com.apptrend.multiple.videopopup.player.R;

public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/privacy.html");
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
    }
}
