/*
 * Serves as the logging SdpObserver for the WebRTC offer, answer and description steps: successes
 * go to the debug log and failures to the error log, all under the tag given at construction. Call
 * sites subclass it to act on onCreateSuccess.
 */
package com.videochat.app.call;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Logs the outcome of a session description step, under its tag.
 */
public class LocalSetRemoteObserver implements SdpObserver {

    public final String tag;

    public LocalSetRemoteObserver(String tag) {
        this.tag = tag;
    }

    @Override
    public void onCreateSuccess(SessionDescription description) {
        Log.d(tag, "onCreateSuccess: " + description.type);
    }

    @Override
    public void onSetSuccess() {
        Log.d(tag, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.e(tag, "onCreateFailure: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.e(tag, "onSetFailure: " + error);
    }
}
