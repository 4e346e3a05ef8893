/*
 * Opens the Play Store page of one trending app row. It uses the row's app_id as the store
 * identifier and the adapter's activity as the context.
 */
package app.trending;

import android.view.View;

import app.util.AppUtils;

import org.json.JSONObject;

public class AppItemClickListener implements View.OnClickListener {

    public final JSONObject app;
    public final TrendingAppAdapter adapter;

    public AppItemClickListener(TrendingAppAdapter adapter, JSONObject app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openPlayStore(adapter.activity, app.optString("app_id"));
    }
}
