/*
 * Answers a received offer by first starting the call's media and peer connection. It then sets
 * the offer as the remote description, creates an answer, sets that answer as the local
 * description and sends it through the signalling client.
 */
package com.videochat.app.call;

import com.example.livevideoaudiocall.av_webrtc.CallWebrtcActivity;

import org.webrtc.MediaConstraints;
import org.webrtc.SessionDescription;

/**
 * Answers the other device's offer.
 */
public class OfferRunnable implements Runnable {

    public final CallWebrtcActivity activity;
    public final String sdp;

    public OfferRunnable(CallWebrtcActivity activity, String sdp) {
        this.activity = activity;
        this.sdp = sdp;
    }

    @Override
    public void run() {
        // Returns early if the call already started or is hanging up, so a renewed offer reuses
        // the connection it already has.
        new StartCallRunnable(activity).run();
        if (activity.peerConnection == null) {
            return;
        }
        activity.peerConnection.setRemoteDescription(new LocalSetRemoteObserver("localSetRemote"),
                new SessionDescription(SessionDescription.Type.OFFER, sdp));
        activity.peerConnection.createAnswer(new LocalSetRemoteObserver("localCreateAns") {
            @Override
            public void onCreateSuccess(SessionDescription description) {
                activity.peerConnection.setLocalDescription(new LocalSetRemoteObserver("localSetLocal"), description);
                SignallingClient.getInstance().emitDescription(description);
            }
        }, new MediaConstraints());
    }
}
