/*
 * Shows configured apps in a three-column grid in one of two modes, chosen by the FROM_GIFT extra.
 * With FROM_GIFT true it shows the trending list and a back button. Otherwise it shows the default
 * list and a bottom bar for rating, quitting or staying.
 */
package com.example.livevideoaudiocall.avtrendingapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import app.trending.TrendingAppAdapter;
import app.trending.TrendingBackListener;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;
import com.example.livevideoaudiocall.avactivity.MainActivity;

public class AV_TrendingAppActivity extends BaseActivity {

    public RecyclerView trendingList;
    public TrendingAppAdapter trendingAdapter;
    public LinearLayout bottomLayout;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_trending_app_activity);

        backButton = findViewById(R.id.btnBack);
        trendingList = findViewById(R.id.recyclerView);
        bottomLayout = findViewById(R.id.ly_bottom);
        // A missing FROM_GIFT extra counts as false, so a plain launch gets the bottom-bar mode.
        if (getIntent().getBooleanExtra("FROM_GIFT", false)) {
            backButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(new TrendingBackListener(this));

        trendingList.setLayoutManager(new GridLayoutManager(this, 3));

        trendingAdapter = new TrendingAppAdapter(AV_TrendingAppActivity.this, "trending");
        trendingList.setAdapter(trendingAdapter);
// The same extra is read again to pick the list, which keeps the list and the visible controls in
// the same mode.
if (getIntent().getBooleanExtra("FROM_GIFT", false)) {
    trendingAdapter.setApps(AppUtils.appConfig.trendingApps);

}
else {
    trendingAdapter.setApps(AppUtils.appConfig.defaultApps);

}

        findViewById(R.id.tv_rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openPlayStore(AV_TrendingAppActivity.this, AV_TrendingAppActivity.this.getPackageName());
            }
        });

        findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // MainActivity is finished through its static reference, then finishAffinity closes
               // this activity and those below it in the task that share its affinity.
               MainActivity.mainInstance.finish();
               finishAffinity();
            }
        });

        findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing only this activity returns to whatever screen launched it.
                finish();
            }
        });
    }
}
