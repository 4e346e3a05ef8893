/*
 * Closes the block dialog without blocking anyone, by passing only the dialog on to
 * DialogCloseListener.
 */
package com.videochat.app.call;

import android.app.Dialog;

import app.util.DialogCloseListener;

import com.example.livevideoaudiocall.av_webrtc.CallWebrtcActivity;

/**
 * "No" in the block dialog.
 */
public class CancelBlockListener extends DialogCloseListener {

    public CancelBlockListener(CallWebrtcActivity activity, Dialog dialog) {
        super(dialog);
    }
}
