/*
 * Runs a one-to-one audio call on the Agora RTC engine. onCreate shows the local profile from
 * prefs and asks the server for a channel through GetChannelResponseHandler. The static
 * startAudioCall creates the engine with eventHandler and joins AppConfig.channel. The first
 * decoded remote audio switches to the connected layout and starts the duration timer. Remote
 * offline, a report reply or leaving all end in endCall, and callEnded keeps onDestroy from
 * leaving a channel that leaveCall already left.
 */
package com.example.livevideoaudiocall.avactivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import app.util.AppUtils;
import app.util.CallState;
import app.config.AppConfig;
import app.handler.BlockUserResponseHandler;
import app.handler.CallDurationTimer;
import app.handler.GetChannelResponseHandler;
import app.handler.LeaveChannelResponseHandler;

import com.apptrend.multiple.videopopup.player.R;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveAudioCallActivity extends BaseActivity implements View.OnClickListener {

    /**
     * rlCallConnecting and lyCallConnected are toggled together: first remote audio shows the
     * connected one, and endCall shows the connecting one again.
     */
    public RelativeLayout rlCallConnecting;
    public LinearLayout lyCallConnected;
    public TextView tvCallDuration;
    public ImageView ivUserProfile;
    public TextView tvUserName, tvUserAge, tvUserLocation;
    public ImageView ivMuteVoice, ivSpeakerOn;
    public LinearLayout lyReportDialog;
    public TextView tvInappropriateBehave, tvPornographicBehave, tvLanguageViolence, tvOtherIssue;
    public String selectedReason;
    public RtcEngine rtcEngine;
    /**
     * speakerOn is set true by startAudioCall; both flags then change only in the onClick mute and
     * speaker branches.
     */
    public boolean speakerOn;
    public boolean muted;
    public String profileImageBase64 = "";
    public String userName = "Unknown";
    public Integer userAge = 18;
    public String userLocation = "";

    /**
     * A different value from AppUtils.callState, which endCall reads into a local of the same
     * name.
     */
    public int callState = -1;

    public CountDownTimer callTimer;

    public int pendingCode;
    public int pendingFlag;
    /**
     * Set by leaveCall after it leaves the engine channel, so onDestroy skips a second
     * leaveChannel.
     */
    public boolean callEnded = false;

    /**
     * Static, so the activity is passed in. When offline it only shows a toast. Otherwise any
     * existing engine is released by the static RtcEngine.destroy before a new one is created with
     * this activity's eventHandler. Audio is enabled, the channel is joined using AppConfig.token,
     * AppConfig.channel and uniqueId as the user account, and the speakerphone is turned on to
     * match speakerOn.
     */
    public static void startAudioCall(LiveAudioCallActivity liveAudioCallActivity) {

        if (AppUtils.isOnline(liveAudioCallActivity)) {
            if (liveAudioCallActivity.rtcEngine != null) {
                RtcEngine.destroy();
            }
            try {
                liveAudioCallActivity.rtcEngine = RtcEngine.create(liveAudioCallActivity, AppConfig.appId, liveAudioCallActivity.eventHandler);
            } catch (Exception e) {
                // A failed creation is rethrown unchecked with the full stack trace in the
                // message, rather than continuing with a null engine.
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
            liveAudioCallActivity.rtcEngine.enableAudio();
            liveAudioCallActivity.rtcEngine.setChannelProfile(0);
            liveAudioCallActivity.rtcEngine.joinChannelWithUserAccount(AppConfig.token, AppConfig.channel, AppConfig.uniqueId);
            liveAudioCallActivity.rtcEngine.setEnableSpeakerphone(true);
            liveAudioCallActivity.speakerOn = true;

        } else {
            Toast.makeText(liveAudioCallActivity, "Please Check your Internet Connection...", Toast.LENGTH_LONG).show();

        }
    }


    @Override
    public void onBackPressed() {
        leaveCall();
    }

    /**
     * Engine callbacks arrive on an SDK thread, so each posts its view work through runOnUiThread.
     */
    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        // Any remote user going offline ends the call; uid and reason are not checked.
        @Override
        public void onUserOffline(final int uid, final int reason) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Log.e(LiveAudioCallActivity.class.getSimpleName(), "onUserOffline");
                    endCall();
                }
            });
        }

        @Override
        public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                public void run() {
                    rlCallConnecting.setVisibility(View.GONE);
                    lyCallConnected.setVisibility(View.VISIBLE);
                    // Long.MAX_VALUE ms total with 1 s ticks, so the timer never finishes by
                    // itself. It is cancelled in endCall and onDestroy, or replaced by a later
                    // decode.
                    if (callTimer != null) {
                        callTimer.cancel();
                    }
                    callTimer = new CallDurationTimer(LiveAudioCallActivity.this, Long.MAX_VALUE, 1000L);
                    callTimer.start();
                }
            });
        }
    };

    /**
     * Resets the views and stops the timer, but does not leave the engine channel.
     * CallEndedActivity with FINISH_SCREEN opens only when AppUtils.callState exists,
     * showCallEnded is at least 1 and nextRateScreenIndex returns 0. Otherwise an Intent with no
     * target and ON_BACK set goes to AppUtils.openActivity.
     */
    public void endCall() {
        rlCallConnecting.setVisibility(View.VISIBLE);
        lyCallConnected.setVisibility(View.GONE);
        if (callTimer != null) {
            callTimer.cancel();
        }

        CallState callState = AppUtils.callState;
        if (callState != null && callState.showCallEnded >= 1) {
            int rateScreenIndex = nextRateScreenIndex();
            if (rateScreenIndex == 0) {
                Intent intent = new Intent(LiveAudioCallActivity.this, CallEndedActivity.class);
                intent.putExtra("FINISH_SCREEN", true);
                AppUtils.openActivity(this, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("ON_BACK", true);
                AppUtils.openActivity(this, intent);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("ON_BACK", true);
            AppUtils.openActivity(this, intent);
        }
    }

    /**
     * Posts a report for the current channel. Only a success reply whose JSON has a Message field
     * ends the call: the message goes to AppConfig.message, is toasted, and endCall runs. Bad JSON
     * or a failed request only logs, and the call continues.
     */
    public void reportUser(String reason) {

        AsyncHttpClient client = new AsyncHttpClient();
        final RequestParams params = new RequestParams();
        params.put("method", "report");
        params.put("unique_id", AppConfig.uniqueId);
        params.put("channel", AppConfig.channel);
        params.put("reason", reason);

        String os_url = AppConfig.baseUrl;

        client.post(os_url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {

                String response = "";
                try {
                    // If decoding fails the response stays empty, so the parse below throws and is
                    // caught.
                    response = new String(responseBody, "UTF-8");
                    Log.e("response", new String(responseBody, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject reply = new JSONObject(response);
                    AppConfig.message = reply.getString("Message");
                    Toast.makeText(LiveAudioCallActivity.this, "" + AppConfig.message, Toast.LENGTH_LONG).show();
                    endCall();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
                Log.e("onFailure", "Failurecode" + statusCode);
            }
        });


    }

    /**
     * Sends the leave request, then leaves the engine channel and ends the call without waiting
     * for the reply, which LeaveChannelResponseHandler receives. A null engine skips only the
     * engine step.
     */
    public void leaveCall() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("channel", AppConfig.channel);
        client.get(AppConfig.baseUrl + "?method=leave", params, new LeaveChannelResponseHandler(this));

        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        callEnded = true;

        endCall();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the call screen out of screenshots and recordings, and the screen
        // stays on for the whole call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_audio_call);

        RelativeLayout rlMain = findViewById(R.id.rl_main);
        rlCallConnecting = findViewById(R.id.rl_call_connecting);
        ImageView ivBack = findViewById(R.id.iv_back);
        lyCallConnected = findViewById(R.id.ly_call_connected);
        ImageView ivBlockUser = findViewById(R.id.iv_block_user);
        ImageView ivReportUser = findViewById(R.id.iv_report_user);
        tvCallDuration = findViewById(R.id.tv_call_duration);
        ivUserProfile = findViewById(R.id.iv_user_profile);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserAge = findViewById(R.id.tv_user_age);
        tvUserLocation = findViewById(R.id.tv_user_location);
        ivMuteVoice = findViewById(R.id.iv_mute_voice);
        ImageView ivCutCall = findViewById(R.id.iv_cut_call);
        ivSpeakerOn = findViewById(R.id.iv_speaker_on);
        lyReportDialog = findViewById(R.id.ly_report_dialog);
        tvInappropriateBehave = findViewById(R.id.tv_inappropriate_behave);
        tvPornographicBehave = findViewById(R.id.tv_pornographic_behave);
        tvLanguageViolence = findViewById(R.id.tv_language_violence);
        tvOtherIssue = findViewById(R.id.tv_other_issue);

        // Shows the locally stored profile: the Base64 image under profileKey that the edit screen
        // saves, plus name, age and country.
        profileImageBase64 = prefs.getString(profileKey);
        userName = prefs.getString(nameKey);
        userAge = prefs.getInt(ageKey);
        userLocation = prefs.getString(countryKey);
        // An empty string skips decoding; bad Base64 is caught and logged.
        if (!profileImageBase64.equalsIgnoreCase("")) {
            try {
                byte[] bytes = Base64.decode(profileImageBase64, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Glide.with(this)
                        .load(bitmap)
                        .circleCrop()
                        .into(ivUserProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (userName != null) {
            tvUserName.setText(userName);
        }
        if (userAge != null) {
            tvUserAge.setText(String.valueOf(userAge));
        }
        if (userLocation != null) {
            tvUserLocation.setText(userLocation);
        }

        // Requests a channel with this device's id, the package name and a fixed version string;
        // the handler receives this activity.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("unique_id", AppConfig.uniqueId);
        params.put("bundle_id", getPackageName());
        params.put("app_version", "1.5");
        client.get(AppConfig.baseUrl + "?method=getChannel", params, new GetChannelResponseHandler(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The engine is destroyed and the timer stopped whether or not the channel was already
        // left.
        if (!callEnded) {
            if (rtcEngine != null) {
                rtcEngine.leaveChannel();
            }
        }

        if (rtcEngine != null) {
            RtcEngine.destroy();
        }
        if (callTimer != null) {
            callTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                leaveCall();
                break;
            case R.id.iv_block_user:

                // Confirms before blocking. Yes posts the block for the current channel with an
                // empty reason and dismisses at once, leaving the reply to
                // BlockUserResponseHandler; no only dismisses.
                final Dialog blockUserDialog = new Dialog(this);
                blockUserDialog.setContentView(R.layout.block_user_confirmation_dialog);
                blockUserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                blockUserDialog.show();
                TextView yes = blockUserDialog.findViewById(R.id.tv_yes);
                TextView no = blockUserDialog.findViewById(R.id.tv_no);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AsyncHttpClient client = new AsyncHttpClient();
                        RequestParams params = new RequestParams();
                        params.put("method", "block");
                        params.put("unique_id", AppConfig.uniqueId);
                        params.put("channel", AppConfig.channel);
                        params.put("reason", "");

                        // The method is sent both in the query string and as a form field.
                        String os_url = AppConfig.baseUrl + "?method=block";

                        client.post(os_url, params, new BlockUserResponseHandler(LiveAudioCallActivity.this));
                        blockUserDialog.dismiss();

                    }
                });

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        blockUserDialog.dismiss();
                    }
                });

                break;
            case R.id.iv_report_user:
                // Toggles the reason panel; a tap on rl_main hides it.
                if (lyReportDialog.getVisibility() == View.VISIBLE) {
                    lyReportDialog.setVisibility(View.GONE);
                } else {
                    lyReportDialog.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_mute_voice:
                // rtcEngine is null until startAudioCall runs. The resulting exception is caught
                // here, and the flag stays as it was.
                try {
                    rtcEngine.muteLocalAudioStream(!muted);
                    muted = !muted;
                    ivMuteVoice.setImageResource(muted ? R.drawable.ic_microphone_off : R.drawable.ic_microphone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_cut_call:
                leaveCall();
                break;
            case R.id.iv_speaker_on:
                try {
                    speakerOn = !speakerOn;
                    rtcEngine.setEnableSpeakerphone(speakerOn);
                    ivSpeakerOn.setImageResource(speakerOn ? R.drawable.ic_speaker_vector : R.drawable.ic_voice_mute);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Each reason view sends its own displayed text as the reason.
            case R.id.tv_inappropriate_behave:
                selectedReason = tvInappropriateBehave.getText().toString();
                reportUser(selectedReason);
                break;
            case R.id.tv_pornographic_behave:
                selectedReason = tvPornographicBehave.getText().toString();
                reportUser(selectedReason);
                break;
            case R.id.tv_language_violence:
                selectedReason = tvLanguageViolence.getText().toString();
                reportUser(selectedReason);
                break;
            case R.id.tv_other_issue:
                selectedReason = tvOtherIssue.getText().toString();
                reportUser(selectedReason);
                break;
            case R.id.rl_main:
                lyReportDialog.setVisibility(View.GONE);
                break;
            // A tap on the panel itself shows a toast and hides it without sending anything;
            // reports go out only from the reason views.
            case R.id.ly_report_dialog:
                Toast.makeText(this, "User Reported Successfully.", Toast.LENGTH_SHORT).show();
                lyReportDialog.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
