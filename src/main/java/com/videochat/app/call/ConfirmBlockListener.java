/*
 * On a tap, sends one block request as an HTTP GET to the services script, naming this device and
 * the current channel read from SignallingClient's static fields at that moment. It then closes
 * the dialog at once without waiting, and BlockUserResponseHandler, built with the call screen,
 * deals with the server's reply.
 */
package com.videochat.app.call;

import android.app.Dialog;
import android.view.View;

import com.example.livevideoaudiocall.av_webrtc.CallWebrtcActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import app.config.AppConfig;
import app.handler.BlockUserResponseHandler;

/**
 * "Yes" in the block dialog: asks the server to block the other device in this channel.
 */
public class ConfirmBlockListener implements View.OnClickListener {

    public final CallWebrtcActivity activity;
    public final Dialog dialog;

    public ConfirmBlockListener(CallWebrtcActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        params.put("method", "block");
        params.put("unique_id", SignallingClient.deviceId);
        params.put("channel", SignallingClient.channel);
        params.put("reason", "");
        new AsyncHttpClient().get(AppConfig.baseUrl + "app_services.php", params, new BlockUserResponseHandler(activity));
        dialog.dismiss();
    }
}
