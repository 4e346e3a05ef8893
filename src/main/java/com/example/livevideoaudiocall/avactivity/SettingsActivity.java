/*
 * Settings screen that shows the saved profile (picture, name, age and country) and sends taps on
 * its rows to sharing, about, policy, rating, more apps and profile editing. onCreate inflates the
 * layout and caches the views. onResume reads the profile values from prefs and fills them in, so
 * the data is refreshed each time the screen comes back to the foreground, for example after
 * EditProfileActivity closes. onClick picks its action from the tapped view's ID, and back presses
 * go to an exit dialog.
 */
package com.example.livevideoaudiocall.avactivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import app.util.AppUtils;
import app.util.ExitHelper;
import app.handler.SettingsBackListener;

import com.apptrend.multiple.videopopup.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleText;

    /**
     * Filled in onResume from the Base64 data in profileImageData, and left unchanged when that
     * data is empty or fails to decode.
     */
    public CircleImageView profileImage;

    public String profileImageData = "";

    public TextView nameText;
    public String userName = "";

    public TextView ageText;
    /**
     * onResume replaces this with the stored age before ageText is set, so the initial 18 is never
     * what gets displayed.
     */
    public Integer userAge = 18;

    public TextView countryText;
    public String userCountry = "";


    @Override
    public void onBackPressed() {
        // Back presses show an exit dialog instead of the default behaviour of finishing this
        // activity.
        ExitHelper.showExitDialog(SettingsActivity.this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves every settings row: the case is chosen by the clicked view's ID, and
        // an ID with no matching case does nothing.
        switch (v.getId()) {
            case R.id.ly_share_app:
                try {
                    String shareText = getResources().getString(R.string.share_text);
                    // The two newlines put a blank line between the share message and the store
                    // link added below, which ends in this app's package name.
                    shareText = shareText + "\n\n";
                    String link = "https://play.google.com/store/apps/details?id=" + SettingsActivity.this.getPackageName();
                    Intent shareIntent = new Intent();
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + link);
                    shareIntent.setType("text/plain");
                    // A chooser lets the user pick the target app, and any failure while starting
                    // it is only logged, so the screen stays open.
                    startActivity(Intent.createChooser(shareIntent, "Share this via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ly_about:
                AppUtils.openActivity(SettingsActivity.this, new Intent(SettingsActivity.this, AboutActivity.class));
                break;
            case R.id.ly_policy:
                Intent intentPolicy = new Intent(SettingsActivity.this, PrivacyPolicyActivity.class);
                startActivity(intentPolicy);
                break;
            case R.id.ly_rate_app:
                AppUtils.openPlayStore(SettingsActivity.this,SettingsActivity.this.getPackageName());

                break;
            case R.id.ly_more_app:
                String moreAppUrl = getResources().getString(R.string.more_app_url);
                // An empty resource value and a missing handler for the URL both end in the same
                // toast instead of a crash.
                if (moreAppUrl != null && !moreAppUrl.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppUrl));
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(SettingsActivity.this, "Oops! No More App Found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(SettingsActivity.this, "Oops! No More App Found", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ly_edit_profile:
                AppUtils.openActivity(SettingsActivity.this, new Intent(SettingsActivity.this, EditProfileActivity.class));
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AppUtils.applyWindowFlags(SettingsActivity.this,false);
        ImageView backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        LinearLayout editProfileLayout = findViewById(R.id.ly_edit_profile);

        profileImage = findViewById(R.id.iv_profile);
        nameText = findViewById(R.id.tv_user_name);
        ageText = findViewById(R.id.tv_user_age);
        countryText = findViewById(R.id.tv_user_country);

        LinearLayout ly_rate_app = findViewById(R.id.ly_rate_app);
        LinearLayout ly_policy = findViewById(R.id.ly_policy);
        LinearLayout ly_more_app = findViewById(R.id.ly_more_app);
        LinearLayout ly_share_app = findViewById(R.id.ly_share_app);
        LinearLayout ly_about = findViewById(R.id.ly_about);

    }

    @Override
    public void onResume() {
        super.onResume();

        titleText.setText("Settings");

        // The values are read here instead of in onCreate, so edits saved elsewhere appear when
        // the user comes back.
        profileImageData = prefs.getString(profileKey);
        userName = prefs.getString(nameKey);
        userAge = prefs.getInt(ageKey);
        userCountry = prefs.getString(countryKey);

        // An empty string means no picture is saved, so profileImage is left as it is.
        if (!profileImageData.equalsIgnoreCase("")) {
            try {
                // Profile picture is stored as a Base64-encoded image
                byte[] bytes = Base64.decode(profileImageData, Base64.DEFAULT);
                // Invalid Base64 throws and is caught below, which keeps the old image; otherwise
                // Glide crops the decoded bitmap to a circle.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Glide.with(SettingsActivity.this).load(bitmap).circleCrop().into(profileImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (userName != null) {
            nameText.setText(userName);
        }

        // Each text field is updated only for a non-null value, so a missing entry keeps the text
        // the view already had.
        if (userAge != null) {
            ageText.setText(String.valueOf(userAge));
        }

        if (userCountry != null) {
            countryText.setText(userCountry);
        }
        // The back-arrow listener is attached here, so it is set again on every resume, and the
        // new listener replaces the old one.
        findViewById(R.id.iv_back).setOnClickListener(new SettingsBackListener(this));

    }


}
