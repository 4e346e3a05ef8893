/*
 * Shared base for the app's screens. On create it keeps the screen on, opens the UserPrefs store
 * into prefs, and picks either full screen or a no-action-bar theme from the status bar height.
 * Subclasses read profile values from prefs using the key fields declared here, so they must call
 * super.onCreate before touching prefs. It also offers a notice dialog driven by AppConfig text,
 * an HTML colour helper, and a shared counter that decides when the rate screen is due.
 */
package com.example.livevideoaudiocall.avactivity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;
import app.config.UserPrefs;
import app.util.AppUtils;
import common.text.StringUtils;

import com.apptrend.multiple.videopopup.player.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs and assigns it for this instance.
     */
    public UserPrefs prefs;
    /**
     * Keys and values for UserPrefs lookups; the call screen reads name, age and country through
     * nameKey, ageKey and countryKey.
     */
    public String profileKey ="USERPROFILE";
    public String nameKey ="USERNAME";
    public String interestedTypeKey ="INTERESTED_TYPE";
    public String boyValue ="Boy";
    public String girlValue ="Girl";
    public String ageKey ="USERAGE";
    public String countryKey ="USERCOUNTRY";
    public String countryIndexKey ="COUNTRYINDEX";

    /**
     * The dialog cannot be closed by the back key or an outside tap, so its button is the only way
     * out. Title and button text come from AppConfig.dialogTitle and dialogButtonText, falling
     * back to "Note" and "ok" when either is null or empty.
     */
    public void showDialog(String message) {

        final Dialog dialog = new Dialog(BaseActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.blocked_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        final TextView tv_title = dialog.findViewById(R.id.tv_title);
        final TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        final TextView tv_ok = dialog.findViewById(R.id.tv_ok);

        if (AppConfig.dialogTitle != null && !AppConfig.dialogTitle.equals("")) {
            tv_title.setText(AppConfig.dialogTitle);
        } else {
            tv_title.setText("Note");
        }

        tv_msg.setText(message);

        if (AppConfig.dialogMessage != null && !AppConfig.dialogMessage.equals("")) {
            tv_msg.setText(AppConfig.dialogMessage);
        } else {
            tv_msg.setText("Something Went Wrong");
        }

        if (AppConfig.dialogButtonText != null && !AppConfig.dialogButtonText.equals("")) {
            tv_ok.setText(AppConfig.dialogButtonText);
        } else {
            tv_ok.setText("ok");
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A non-empty URL launches an ACTION_VIEW intent and leaves the dialog open; only
                // a null or empty URL dismisses it.
                if (AppConfig.actionUrl != null && !AppConfig.actionUrl.equals("")) {
                    Intent action = new Intent();
                    action.setAction(Intent.ACTION_VIEW);
                    action.setData(Uri.parse(AppConfig.actionUrl));
                    startActivity(action);
                } else
                    dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Builds an HTML font tag for Html.fromHtml, e.g. ("Hi", "#00D80A") gives <font
     * color=#00D80A>Hi</font>, with the colour inserted unquoted.
     */
    public String formatColoredText(String text, String color){
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * Returns -1 when the "showRateScreen" preference is missing (-1) or 0, meaning the rate
     * screen is off. Otherwise it advances the process-wide AppUtils.rateScreenCounter and wraps
     * it to 0 once it reaches the limit. With a limit of 3 and the counter at 0, successive calls
     * return 1, 2, 0, 1, so callers that act on 0 fire every third call.
     */
    public int nextRateScreenIndex() {

        SharedPreferences mRateScreenPrefs = getSharedPreferences("my_pref_av", MODE_PRIVATE);
        int maxCount = mRateScreenPrefs.getInt("showRateScreen", -1);

        if (maxCount != -1 && maxCount != 0 ) {
            AppUtils.rateScreenCounter = AppUtils.rateScreenCounter + 1;

            if (AppUtils.rateScreenCounter >= maxCount)
                AppUtils.rateScreenCounter = 0;

            return AppUtils.rateScreenCounter;
        }

        return -1;
    }
    /*****keeps the characters at odd indices of the string*********/
   public String extractOddChars(String str) {

       // For "abcdef" the odd indices 1, 3 and 5 give "bdf"; a one-character or empty input gives
       // "", and a null input throws NullPointerException at str.length().
       String sb = "";

        for (int i = 0; i < str.length(); i++)
        {
            if (i % 2 != 0) {
                sb = StringUtils.newBuilder(sb).append(str.charAt(i)).toString();
            }
        }
         return sb;
       }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Created before subclasses continue their own onCreate, since they read profile values
        // from prefs right after calling super.
        prefs = new UserPrefs(this);

        /*****check if you have to hide or shown status bar in your activity******************/

        boolean isStatusBarHeightPresent = false;
        int statusBarHeight = 0;
        // Looks up the platform's own status_bar_height dimension; an id of 0 means the resource
        // is absent, and the window then goes full screen.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            isStatusBarHeightPresent = true;
        }

        // 24 dp converted to pixels at the device density, e.g. densityDpi 480 gives 24 × 480 /
        // 160 = 72 px.
        int fullScreenStatusBarCriteria = Math.round(24.0f * (((float) Resources.getSystem().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT));

        // A status bar no taller than that threshold, or none found, is hidden with
        // FLAG_FULLSCREEN; a taller one is kept and the no-action-bar theme applied.
        if (!isStatusBarHeightPresent || statusBarHeight <= fullScreenStatusBarCriteria) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            setTheme(R.style.Theme_LiveAVCall_NoActionBar);
        }

    }
}
