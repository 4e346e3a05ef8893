/*
 * Name-entry screen that first shows a full-screen privacy policy dialog, unless it was launched
 * with FROM set to PROFILE, and then pre-fills the name field from prefs. Input goes to
 * NameEditorActionListener and NameNextClickListener, which both receive this activity. The static
 * instance lets other classes reach the live screen while it exists. When EditProfileActivity is
 * alive, the next button shows an update image instead.
 */
package com.example.livevideoaudiocall.avactivity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ads.AdManager;
import app.handler.AcceptClickListener;
import app.handler.CloseClickListener;
import app.handler.NameEditorActionListener;
import app.handler.NameNextClickListener;

import com.apptrend.multiple.videopopup.player.R;

import java.util.Objects;

public class YourNameActivity extends BaseActivity {
    public ImageView nextImage;

    public EditText nameInput;

    public TextView suggestionText;

    public String savedName;

    /**
     * Holds the most recently created instance so other classes can reach this screen; cleared in
     * onDestroy.
     */
    public static YourNameActivity instance = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_name);
instance=this;
        AppUtils.applyWindowFlags(YourNameActivity.this,false);

        // An ad is shown only when the config's policyFlag is exactly "1"; any other value skips
        // it.
        if (AppUtils.appConfig.policyFlag.equals("1")) {
            AdManager.showAd(YourNameActivity.this);
        }

        // The privacy policy dialog is skipped only when opened from the profile screen
        if (getIntent() != null && getIntent().getStringExtra("FROM") != null
                && getIntent().getStringExtra("FROM").equals("PROFILE")) {
            // The profile path only logs, and the dialog is not built.
            Log.e("YourNameActivity", "onCreate: ");
        } else {
            final Dialog dialog = new Dialog(YourNameActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(R.layout.policy_dialog);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Because the dialog is non-cancelable, back presses and outside taps cannot close it,
            // so leaving it depends on AcceptClickListener and CloseClickListener, which both
            // receive this dialog.
            dialog.setCancelable(false);

            ImageView closeDialog = dialog.findViewById(R.id.iv_close_dialog);
            WebView webView = dialog.findViewById(R.id.webView);
            ImageView acceptView = dialog.findViewById(R.id.iv_accept);
            TextView policyTitleView = dialog.findViewById(R.id.tv_suggestion);
            // The title is two HTML-colored words joined by a space and rendered through
            // Html.fromHtml, while the policy text itself comes from a bundled asset page.
            String content = formatColoredText("Privacy", "#7280FF") + " " + formatColoredText("Policy", "#ffffff");
            policyTitleView.setText(Html.fromHtml(content));
            webView.loadUrl("file:///android_asset/privacy.html");
            acceptView.setOnClickListener(new AcceptClickListener(this, dialog));
            closeDialog.setOnClickListener(new CloseClickListener(this, dialog));
            dialog.show();
        }

        suggestionText = findViewById(R.id.tv_suggestion);
        nameInput = findViewById(R.id.et_your_name);
        nextImage = findViewById(R.id.iv_next);

        String welcome = formatColoredText("Welcome", "#13111D");
        String exclamation = formatColoredText("!", "#00D80A");
        suggestionText.setText(Html.fromHtml(welcome + " " + exclamation));

        savedName = prefs.getString(nameKey);

        // A non-empty saved name is put in the field with the cursor after its last character; for
        // example, a five-letter name gets selection index 5.
        if (savedName != null && savedName.length() != 0) {
            nameInput.setText(savedName);
            nameInput.setSelection(savedName.length());
        }

        // A non-null EditProfileActivity.instance means that screen is alive, so the button
        // switches to the update image.
        if (EditProfileActivity.instance != null) {
            nextImage.setImageResource(R.drawable.user_update_button_image);
        }


        nameInput.setOnEditorActionListener(new NameEditorActionListener(this));

        nextImage.setOnClickListener(new NameNextClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference stops other classes from reaching a destroyed activity through
        // instance.
        instance = null;
    }
}
