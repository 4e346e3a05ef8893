/*
 * Start screen that lists the configured default apps vertically and, when get started is tapped,
 * picks the next screen from two preference flags. If isFreshApp is 0 it opens YourNameActivity.
 * Otherwise an isSkipLogin of 1 leads to MainActivity and any other value leads to
 * YourNameActivity, and each intent carries FINISH_SCREEN set to true.
 */
package com.example.livevideoaudiocall.avtrendingapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import app.trending.TrendingAppAdapter;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;
import com.example.livevideoaudiocall.avactivity.MainActivity;
import com.example.livevideoaudiocall.avactivity.YourNameActivity;

public class AV_GetStartedActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public TextView getStartedText;
    public TrendingAppAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_get_started_acvtivity);
        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        recyclerView = findViewById(R.id.recyclerView);
        getStartedText = findViewById(R.id.tv_get_started);
        // A vertical, non-reversed linear layout gives one app per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(AV_GetStartedActivity.this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the "splash" mode string and is given the default app list rather than
        // the trending one.
        adapter = new TrendingAppAdapter(AV_GetStartedActivity.this, "splash");
        recyclerView.setAdapter(adapter);
        adapter.setApps(AppUtils.appConfig.defaultApps);

        AppUtils.applyWindowFlags(AV_GetStartedActivity.this,false);

        getStartedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags default to 0 when unset, so a first launch with no stored values goes
                // to the name screen.
                int isAppOpenBefore = AppUtils.getPrefInt(AV_GetStartedActivity.this, "isFreshApp", 0);
                int isSkipLogin = AppUtils.getPrefInt(AV_GetStartedActivity.this, "isSkipLogin", 0);
                if (isAppOpenBefore == 0) {
                    Intent intentRegister = new Intent(AV_GetStartedActivity.this, YourNameActivity.class);
                    intentRegister.putExtra("FINISH_SCREEN", true);
                    AppUtils.openActivity(AV_GetStartedActivity.this, intentRegister);
                } else {
                    // For example, isFreshApp 1 with isSkipLogin 1 reaches MainActivity, while
                    // isFreshApp 1 with isSkipLogin 0 reaches YourNameActivity, the same as a
                    // fresh install.
                    if (isSkipLogin == 1) {
                        Intent mainActivityIntent = new Intent(AV_GetStartedActivity.this, MainActivity.class);
                        mainActivityIntent.putExtra("FINISH_SCREEN", true);
                        AppUtils.openActivity(AV_GetStartedActivity.this, mainActivityIntent);
                    } else {
                        Intent intentRegister = new Intent(AV_GetStartedActivity.this, YourNameActivity.class);
                        intentRegister.putExtra("FINISH_SCREEN", true);
                        AppUtils.openActivity(AV_GetStartedActivity.this, intentRegister);
                    }
                }
            }
        });
    }
}
