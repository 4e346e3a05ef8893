/*
 * Final screen after a call: it shows a fixed title, a two-colour "Call Ended Successfully" line,
 * and back and rate buttons handled by BackClickListener and RateUsClickListener.
 */
package com.example.livevideoaudiocall.avactivity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import app.handler.BackClickListener;
import app.util.RateUsClickListener;
import app.util.ExitHelper;

import com.apptrend.multiple.videopopup.player.R;

public class CallEndedActivity extends BaseActivity {

    public TextView title_tv;
    public TextView suggestion_tv;

    /**
     * Back exits the app through ExitHelper instead of returning to the call screen.
     */
    @Override
    public void onBackPressed() {
        ExitHelper.finishApp(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_ended);

        title_tv = findViewById(R.id.tv_title);
        suggestion_tv = findViewById(R.id.tv_suggestion);

        title_tv.setText("Live Video Call");
        String callEnd = "Call Ended ";
        String successFully = "Successfully";
        // Produces <font color=#13111D>Call Ended </font> and a green <font
        // color=#00D80A>Successfully</font>, joined by a space and rendered by Html.fromHtml.
        String string_call_end = formatColoredText(callEnd, "#13111D");
        String string_successfully = formatColoredText(successFully, "#00D80A");
        suggestion_tv.setText(Html.fromHtml(string_call_end + " " + string_successfully));

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iv_rate_us).setOnClickListener(new RateUsClickListener(this));
    }
}
