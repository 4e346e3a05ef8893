package com.videochat.app.call;

import android.os.CountDownTimer;
import android.view.View;

import com.example.livevideoaudiocall.av_webrtc.CallWebrtcActivity;

import org.webrtc.VideoTrack;

/**
 * Shows the other device's video in the connected layout and starts the call's duration.
 */
public class RemoteStreamRunnable implements Runnable {

    public final CallWebrtcActivity activity;
    public final VideoTrack remoteVideoTrack;

    public RemoteStreamRunnable(CallWebrtcActivity activity, VideoTrack remoteVideoTrack) {
        this.activity = activity;
        this.remoteVideoTrack = remoteVideoTrack;
    }

    @Override
    public void run() {
        if (activity.isHangingUp) {
            return;
        }
        remoteVideoTrack.addSink(activity.remoteVideoView);
        activity.connectingLayout.setVisibility(View.GONE);
        activity.connectedLayout.setVisibility(View.VISIBLE);
        activity.localVideoView.setVisibility(View.VISIBLE);
        activity.enableSpeaker();
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        // Ticks each second until finishCall cancels it; the end is only far enough away not to
        // overflow the timer's clock.
        activity.countDownTimer = new CountDownTimer(Long.MAX_VALUE / 2, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = ++activity.elapsedSeconds;
                activity.callDurationView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }
}
