/*
 * Runs one live video call. On create it shows the connecting layout, fills in the name, age and
 * country from prefs, and asks the server for a channel, with ChannelResponseHandler receiving the
 * reply. startEngine builds the RtcEngine, attaches the local preview and joins the channel named
 * in AppConfig. The engine callbacks switch to the connected layout and start the duration timer
 * when the first remote video decodes, and end the call when the remote user goes offline.
 * leaveCall, endCall and onDestroy share mEngine, both renderer views, callDurationTimer and
 * leftChannel; report and block requests go to the server as POSTs.
 */
package com.example.livevideoaudiocall.avactivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AppConfig;
import app.handler.BlockUserResponseHandler;
import app.handler.CallDurationTimer;
import app.handler.ChannelResponseHandler;
import app.handler.LeaveChannelResponseHandler;
import app.util.AppUtils;
import common.text.StringUtils;

import com.apptrend.multiple.videopopup.player.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class CallAgoraActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by leaveCall so that onDestroy does not call leaveChannel again.
     */
    public boolean leftChannel = false;
    /**
     * Placeholder values that onCreate overwrites from prefs.
     */
    public String userName = "Unknown";
    public Integer userAge = 18;
    public String userLocation ="";

    public RelativeLayout callConnectingLayout;
    public RelativeLayout callConnectedLayout;
    public RelativeLayout remoteContainer;
    public FrameLayout localContainer;
    public TextView callDuration;
    public TextView tv_userName;
    public TextView tv_userAge;
    public TextView tv_userLocation;
    public ImageView muteVoiceButton;

    /**
     * Created by startEngine and null until then, so the uses in leaveCall, onClick and onDestroy
     * either check for null or catch.
     */
    public RtcEngine mEngine;
    /**
     * Holds only the most recent remote renderer; leaveCall and onUserOffline remove just this one
     * view.
     */
    public SurfaceView remoteView;
    public SurfaceView localview;

    /**
     * True while the local microphone stream is muted; it flips only after muteLocalAudioStream
     * returns without throwing.
     */
    public boolean muteVoice;
    /**
     * Replaced on each first remote decode and cancelled in endCall and onDestroy.
     */
    public CountDownTimer callDurationTimer;

    public LinearLayout reportDialog_layout;
    public TextView inappropriate_behave;
    public TextView pornographic_behave;
    public TextView language_violence;
    public TextView other_issue;

    /**
     * Holds the visible label of the last report option tapped, which the server receives as the
     * reason.
     */
    public String reportReason;

    public int callId=-1;
    public int retryCount, retryLimit = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the call out of screenshots, screen recordings and the recent-apps
        // thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_video_call);

        RelativeLayout previewLayout = findViewById(R.id.rl_main);
        callConnectingLayout = findViewById(R.id.rl_call_connecting);
        ImageView backButton = findViewById(R.id.iv_back);
        callConnectedLayout = findViewById(R.id.rl_call_connected);
        remoteContainer = findViewById(R.id.rl_remote_video);
        localContainer = findViewById(R.id.fl_local_video);
        ImageView blockUserButton = findViewById(R.id.iv_block_user);
        ImageView reportUserButton = findViewById(R.id.iv_report_user);
        callDuration = findViewById(R.id.tv_call_duration);
        tv_userName = findViewById(R.id.tv_user_name);
        tv_userAge = findViewById(R.id.tv_user_age);
        tv_userLocation = findViewById(R.id.tv_user_location);
        muteVoiceButton = findViewById(R.id.iv_mute_voice);
        ImageView cutCallButton = findViewById(R.id.iv_cut_call);
        ImageView switchCameraButton = findViewById(R.id.iv_switch_camera);

        reportDialog_layout = findViewById(R.id.ly_report_dialog);
        inappropriate_behave = findViewById(R.id.tv_inappropriate_behave);
        pornographic_behave = findViewById(R.id.tv_pornographic_behave);
        language_violence = findViewById(R.id.tv_language_violence);
        other_issue = findViewById(R.id.tv_other_issue);

        // Reads the profile saved under BaseActivity's keys; any null value leaves the layout's
        // own text in place.
        userName = prefs.getString(nameKey);
        userAge = prefs.getInt(ageKey);
        userLocation = prefs.getString(countryKey);

        if(userName!=null) tv_userName.setText(userName);
        if(userAge!=null) tv_userAge.setText(String.valueOf(userAge));
        if(userLocation!=null) tv_userLocation.setText(userLocation);

        /*********ask the server for a channel, sending user id, package name and app version*********************************/
        
        AsyncHttpClient webServiceClient = new AsyncHttpClient();
        // 30000 ms gives the channel request a 30-second timeout.
        webServiceClient.setTimeout(30000);
        RequestParams requestParams = new RequestParams();
        requestParams.put("unique_id", AppConfig.uniqueId);
        requestParams.put("bundle_id", getPackageName());
        requestParams.put("app_version", "1.5");

        // Sends the request to AppConfig.baseUrl with getChannel as the method in the query
        // string; ChannelResponseHandler holds this activity to act on the reply.
        webServiceClient.get(StringUtils.concat(new StringBuilder(), AppConfig.baseUrl, "?method=getChannel"),
                requestParams, new ChannelResponseHandler(this));

    }

    /**
     * Asks for confirmation before blocking: Yes sends the block request and closes the dialog, No
     * only closes it.
     */
    public void showBlockDialog() {
        final Dialog dialog = new Dialog(CallAgoraActivity.this);
        dialog.setContentView(R.layout.block_user_confirmation_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView yesTextView = dialog.findViewById(R.id.tv_yes);
        TextView noTextView = dialog.findViewById(R.id.tv_no);
        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockUser();
                dialog.dismiss();
            }
        });
        noTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Each callback posts its work through runOnUiThread because it changes views, which only the
     * main thread may do.
     */
    public final IRtcEngineEventHandler engineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean exists = false;

                    // Scans the container for a view already tagged with this uid, so a repeated
                    // decode for the same user does not add a second renderer.
                    for (int i = remoteContainer.getChildCount() - 1; i >= 0; i--) {
                        View v = remoteContainer.getChildAt(i);
                        if (v.getTag() instanceof Integer && ((int) v.getTag()) == uid) {
                            exists = true;
                        }
                    }

                    if (!exists) {
                        remoteView = RtcEngine.CreateRendererView(getBaseContext());
                        remoteContainer.addView(remoteView);
                        // RENDER_MODE_HIDDEN fills the view and crops any overflow to keep the
                        // aspect ratio.
                        mEngine.setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                        // The duplicate check above matches against this tag.
                        remoteView.setTag(uid);
                    }
                    // Connected state: hides the connecting layout and shows the call controls and
                    // the local preview.
                    callConnectingLayout.setVisibility(View.GONE);
                    callConnectedLayout.setVisibility(View.VISIBLE);
                    localContainer.setVisibility(View.VISIBLE);
                    // With Long.MAX_VALUE the timer in effect never finishes. It ticks every 1000
                    // ms until endCall or onDestroy cancels it, or a later decode replaces it.
                    if (callDurationTimer != null)
                        callDurationTimer.cancel();
                    callDurationTimer = new CallDurationTimer(CallAgoraActivity.this, Long.MAX_VALUE, 1000);
                    callDurationTimer.start();
                     }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Only removeView depends on the null check; clearing the field and calling
                    // endCall happen on every offline event.
                    if (remoteView != null)
                        remoteContainer.removeView(remoteView);
                        remoteView = null;
                        endCall();
                }
            });
        }
    };

    /**
     * Shows a toast and does nothing else when offline. Otherwise it destroys any earlier engine,
     * creates a new one bound to engineEventHandler, configures video, attaches the local preview
     * and joins the channel. A creation failure is rethrown as a RuntimeException carrying the
     * stack trace, which stops the app.
     */
    public static void startEngine(CallAgoraActivity activity) {

        if (AppUtils.isOnline(activity)) {
            // RtcEngine.destroy is static and releases the single engine instance, so a repeated
            // start does not leave two engines alive.
            if (activity.mEngine != null) RtcEngine.destroy();
            try {
                Log.e("app_id", "id :" + AppConfig.appId);
                activity.mEngine = RtcEngine.create(activity, AppConfig.appId, activity.engineEventHandler);
            } catch (Exception e) {
                throw new RuntimeException(StringUtils.newBuilder("NEED TO check rtc sdk init fatal error\n")
                        .append(Log.getStackTraceString(e)).toString());
            }
            activity.mEngine.enableVideo();
            // 640x360 at 15 fps with standard bitrate, locked to portrait whatever the device
            // rotation.
            activity.mEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    VideoEncoderConfiguration.STANDARD_BITRATE,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
            activity.localview = RtcEngine.CreateRendererView(activity.getBaseContext());
            // Draws the local SurfaceView above the remote one, which is also a SurfaceView
            // filling the screen behind it.
            activity.localview.setZOrderMediaOverlay(true);
            activity.localContainer.addView(activity.localview);
            // uid 0 in the canvas stands for the local user.
            activity.mEngine.setupLocalVideo(new VideoCanvas(activity.localview, VideoCanvas.RENDER_MODE_HIDDEN, 0));
            // AppConfig.uniqueId serves as the user account in the channel, and the token and
            // channel name must already be set in AppConfig.
            activity.mEngine.joinChannelWithUserAccount(AppConfig.token, AppConfig.channelName, AppConfig.uniqueId);
        } else
            Toast.makeText(activity, "Please Check your Internet Connection...", Toast.LENGTH_LONG).show();
    }

    /**
     * Puts the screen back into the connecting state and stops the timer. It then opens either the
     * call-ended screen or an intent flagged ON_BACK through AppUtils.openActivity.
     */
    public void endCall() {

        callConnectingLayout.setVisibility(View.VISIBLE);
        callConnectedLayout.setVisibility(View.GONE);
        localContainer.setVisibility(View.GONE);
        if (callDurationTimer != null)
            callDurationTimer.cancel();

        // Short-circuit order matters here. nextRateScreenIndex runs, and so advances its counter,
        // only when the call-ended screen is on (showCallEnded >= 1). The rate screen shows when
        // it returns 0.
        if (AppUtils.callState != null && AppUtils.callState.showCallEnded >= 1 && nextRateScreenIndex() == 0) {
            Intent intent = new Intent(this, CallEndedActivity.class);
            intent.putExtra("FINISH_SCREEN", true);
            AppUtils.openActivity(this, intent);
            // Returning here keeps the ON_BACK intent from being opened as well.
            return;
        }

          Intent onBack = new Intent();
           onBack.putExtra("ON_BACK", true);
           AppUtils.openActivity(this, onBack);
    }

    /**
     * Posts method, unique_id, channel and reason in the body. On success the server's Message
     * goes into AppConfig.dialogMessage, the text a later showDialog displays; it is shown as a
     * toast and the call ends. A reply that is not JSON or lacks Message throws JSONException,
     * which is only logged, and the call keeps running; network failures are only logged too.
     */
    public void reportUser(String reason){

        AsyncHttpClient webServiceClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("method", "report");
        params.put("unique_id", AppConfig.uniqueId);
        params.put("channel", AppConfig.channelName);
        params.put("reason",reason);
        webServiceClient.post(AppConfig.baseUrl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {

                Log.e("onFailure", "Failurecode" + statusCode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String response = "";
                try {
                    // If decoding fails, response stays "" and the parse below fails as well, so
                    // the call is not ended.
                    response = new String(responseBody, "UTF-8");
                    Log.e("response", response);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject reply = new JSONObject(response);
                    AppConfig.dialogMessage = reply.getString("Message");
                    Toast.makeText(CallAgoraActivity.this, "" + AppConfig.dialogMessage , Toast.LENGTH_LONG).show();
                endCall();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tells the server the channel is being left, removes both renderers, leaves the Agora channel
     * and resets the screen. Teardown does not wait for the request; LeaveChannelResponseHandler
     * deals with the reply whenever it arrives.
     */
    public void leaveCall() {

        AsyncHttpClient webServiceClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("channel", AppConfig.channelName);
        webServiceClient.get(StringUtils.concat(new StringBuilder(), AppConfig.baseUrl, "?method=leave"),
                params, new LeaveChannelResponseHandler(CallAgoraActivity.this
                ));

            // As in onUserOffline, only removeView is guarded; both view fields are cleared every
            // time.
            if (localview != null)
                localContainer.removeView(localview);
                localview = null;

            if (remoteView != null)
                remoteContainer.removeView(remoteView);
                remoteView = null;

            if (mEngine != null)
            mEngine.leaveChannel();
            // Lets onDestroy skip a second leaveChannel.
            leftChannel = true;
            endCall();
    }

    /**
     * Sends method=block both in the query string and in the body, with an empty reason;
     * BlockUserResponseHandler handles the reply.
     */
    public void blockUser() {

        AsyncHttpClient webServiceClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("method", "block");
        params.put("unique_id", AppConfig.uniqueId);
        params.put("channel", AppConfig.channelName);
        params.put("reason",""); 
          webServiceClient.post(StringUtils.concat(new StringBuilder(), AppConfig.baseUrl, "?method=block"),
                params, new BlockUserResponseHandler(CallAgoraActivity.this));
    }

    /**
     * Back leaves the call through leaveCall instead of finishing the activity directly.
     */
    @Override
    public void onBackPressed() {
        leaveCall();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_back:
                leaveCall();
                break;

            case R.id.iv_block_user:
                showBlockDialog();
                break;

            case R.id.iv_report_user:
                // The report button toggles the reason list; a tap on the main layout only hides
                // it.
                if (reportDialog_layout.getVisibility() == View.VISIBLE) {
                    reportDialog_layout.setVisibility(View.GONE);
                } else reportDialog_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.rl_main:
                if (reportDialog_layout.getVisibility() == View.VISIBLE) {
                    reportDialog_layout.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_inappropriate_behave:
                // Each reason option sends its own label text as the report reason.
                reportReason = inappropriate_behave.getText().toString();
                reportUser(reportReason);
                break;

            case R.id.tv_language_violence:
                reportReason = language_violence.getText().toString();
                reportUser(reportReason);
                break;

            case R.id.tv_other_issue:
                reportReason = other_issue.getText().toString();
                reportUser(reportReason);
                break;

            case R.id.tv_pornographic_behave:
                reportReason = pornographic_behave.getText().toString();
                reportUser(reportReason);
                break;

            case R.id.iv_mute_voice:
                // Errors are swallowed, including the case where mEngine was never created, so the
                // mute button cannot crash the call; the flag then stays as it was.
                try {
                    mEngine.muteLocalAudioStream(!muteVoice);
                    muteVoice = !muteVoice;
                    int res = muteVoice ? R.drawable.ic_microphone_off : R.drawable.ic_microphone;
                    muteVoiceButton.setImageResource(res);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.iv_cut_call:
                leaveCall();
                break;

            case R.id.iv_switch_camera:
                // Ignored until startEngine has created the engine.
                if (mEngine != null) {
                    mEngine.switchCamera();
                }
                break;

            default:
                break;
        }
    }
    /**
     * Covers exits that skip leaveCall: it leaves the channel unless leftChannel is set, destroys
     * the engine, and cancels the timer so it stops ticking against a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (!leftChannel) {
            if (mEngine != null)
            mEngine.leaveChannel();
        }

        if (mEngine != null)
        RtcEngine.destroy();
        if (callDurationTimer != null)
            callDurationTimer.cancel();
    }

    /**
     * onResume and setTurnScreenOn only pass through to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setTurnScreenOn(boolean turnScreenOn) {
        super.setTurnScreenOn(turnScreenOn);
    }
}
