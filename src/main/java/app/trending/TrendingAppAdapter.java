/*
 * A RecyclerView adapter that shows a JSONArray of promoted apps, using one of two row layouts
 * chosen by the placement string. Rows for the "splash" placement add a description and a rating;
 * rows for any other placement show only the icon and the title. setApps replaces the whole array
 * and redraws the list. Binding a row loads its icon with Glide, starts a pulsing fade on the icon
 * and attaches a click listener that opens the app's store page.
 */
package app.trending;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import app.util.AppUtils;

import com.apptrend.multiple.videopopup.player.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrendingAppAdapter extends RecyclerView.Adapter {

    /**
     * The array starts empty, so getItemCount returns 0 until setApps is called; a null passed to
     * setApps is also counted as 0 rows.
     */
    public JSONArray apps = new JSONArray();

    public Activity activity;
    public String placement;

    public TrendingAppAdapter(Activity activity, String placement) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.length();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;

        // Any failure while binding, such as an entry that is not a JSONObject or a missing view,
        // is logged under AV_TrendingApp and leaves that row partly bound instead of crashing the
        // list.
        try {
            JSONObject app = (JSONObject) apps.get(position);

            if (app != null) {

                viewHolder.title.setText(app.optString("app_name"));
                viewHolder.title.setSelected(true);

                RequestManager requestManager = Glide.with(activity);
                // The icon URL joins three parts with no separator: the BASE_URL preference (empty
                // when unset), the half_url string resource and the app's app_icon value.
                String iconUrl = AppUtils.getString(activity, "BASE_URL", "") + activity.getResources().getString(R.string.half_url) + app.optString("app_icon");
                requestManager
                        .asBitmap()
                        .load(iconUrl)
                        .fitCenter()
                        .into(viewHolder.logo);

                // Endless fade of the logo between 20% and full opacity
                Animation animation = new AlphaAnimation(0.2F, 1.0F);
                // After a 100 ms start offset, each half cycle lasts 1000 ms and the direction
                // reverses each time, so the logo fades from 0.2 up to 1.0 and back without end.
                animation.setDuration(1000L);
                animation.setStartOffset(100L);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE);
                viewHolder.logo.startAnimation(animation);

                if (placement.equals("splash")) {
                    // A missing "app_description" leaves the text empty; the row still gets its
                    // rating and click listener.
                    viewHolder.description.setText(app.optString("app_description"));
                    viewHolder.description.setSelected(true);
                    // nextFloat returns a value in [0, 1), so rate falls in [4.1, 4.9). For
                    // example, 0.5 gives 4.1 + 0.4 = 4.5, shown as "4.5 | Free". The format uses
                    // the default locale, so the decimal separator may be a comma.
                    float rate = (float) (new Random().nextFloat() * (4.9 - 4.1) + 4.1);
                    viewHolder.rating.setText(String.format("%.1f", rate) + " | Free");
                }


                // Set a click listener on the program list item

                viewHolder.layout.setOnClickListener(new AppItemClickListener(TrendingAppAdapter.this, app));
            }
        } catch (Exception e) {
            Log.e("AV_TrendingApp", "onBindViewHolder: ", e);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // placement must not be null here, in onBindViewHolder or in the view holder, because each
        // of them calls equals on it.
        if (placement.equals("splash")) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.av_splash_list_item, parent, false));
        }
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.av_trending_app_list_item, parent, false));
    }

    /**
     * Stores the given array itself, not a copy, and notifyDataSetChanged then rebinds every
     * visible row.
     */
    public void setApps(JSONArray apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public ImageView logo;
        public TextView title;
        public TextView description;
        public TextView rating;

        public AppViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.rl_main);
            logo = v.findViewById(R.id.iv_logo);
            title = v.findViewById(R.id.tv_title);

            // Outside the splash placement, description and rating stay null, which is why
            // onBindViewHolder only uses them inside its splash branch.
            if (placement.equals("splash")) {
                description = v.findViewById(R.id.tv_app_des);
                rating = v.findViewById(R.id.tv_star);
            }
        }
    }

}
