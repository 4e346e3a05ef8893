/*
 * Sets up local media and the peer connection at most once per call. A guard flag makes repeat
 * runs return; otherwise the factory builds camera video and microphone audio tracks stored on the
 * activity, and the activity's createPeerConnection is called. Only the room's initiator then
 * creates an offer and sends it. The answering side reaches this code through OfferRunnable before
 * it sets the remote offer.
 */
package com.videochat.app.call;

import com.example.livevideoaudiocall.av_webrtc.CallWebrtcActivity;

import org.webrtc.Camera1Enumerator;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;

/**
 * Starts the call once both devices are in the room: camera and microphone tracks, the peer
 * connection, and, on the device that opened the room, the offer.
 */
public class StartCallRunnable implements Runnable {

    public final CallWebrtcActivity activity;

    public StartCallRunnable(CallWebrtcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // hasStarted makes later runs, such as one from a second join event or a renewed offer,
        // return without rebuilding anything; a hang-up in progress also stops setup.
        if (activity.hasStarted || activity.isHangingUp) {
            return;
        }
        activity.hasStarted = true;
        PeerConnectionFactory factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        activity.peerConnectionFactory = factory;
        activity.videoCapturer = activity.findCameraCapturer(new Camera1Enumerator(false));
        activity.surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", activity.eglBase.getEglBaseContext());
        activity.videoSource = factory.createVideoSource(false);
        activity.videoCapturer.initialize(activity.surfaceTextureHelper, activity, activity.videoSource.getCapturerObserver());
        activity.videoCapturer.startCapture(1024, 720, 30);
        activity.videoTrack = factory.createVideoTrack("100", activity.videoSource);
        activity.videoTrack.addSink(activity.localVideoView);
        activity.audioConstraints = new MediaConstraints();
        activity.audioSource = factory.createAudioSource(activity.audioConstraints);
        activity.audioTrack = factory.createAudioTrack("101", activity.audioSource);
        activity.createPeerConnection();
        // isInitiator is set by the server's "created" event, so only the device that opened the
        // room offers, while the joiner waits for that offer.
        if (SignallingClient.getInstance().isInitiator) {
            activity.peerConnection.createOffer(new LocalSetRemoteObserver("localCreateOffer") {
                @Override
                public void onCreateSuccess(SessionDescription description) {
                    activity.peerConnection.setLocalDescription(new LocalSetRemoteObserver("localSetLocalDesc"), description);
                    SignallingClient.getInstance().emitDescription(description);
                }
            }, new MediaConstraints());
        }
    }
}
