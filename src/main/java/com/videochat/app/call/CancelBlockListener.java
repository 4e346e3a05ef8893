package com.videochat.app.call;

import android.app.Dialog;
import android.view.View;

import com.example.livevideoaudiocall.av_webrtc.CallWebrtcActivity;

/**
 * "No" in the block dialog.
 */
public class CancelBlockListener implements View.OnClickListener {

    public final CallWebrtcActivity activity;
    public final Dialog dialog;

    public CancelBlockListener(CallWebrtcActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
