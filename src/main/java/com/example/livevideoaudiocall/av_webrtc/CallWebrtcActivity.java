/*
 * Runs one video call screen on WebRTC. onCreate binds the views, shows the other user's profile
 * values, creates the EGL-backed renderers, records the device id on SignallingClient and asks for
 * a call through a Retrofit CallApi whose callback gets this activity. The signalling callbacks
 * then drive the session: an offer restarts an 8-second timeout and passes its SDP to
 * OfferRunnable on the UI thread, an answer becomes the remote description, and each received ICE
 * candidate is added to the peer connection and switches the screen to its connected layout. Local
 * candidates go out as "message" events on the SignallingClient socket. hangUp releases the call's
 * resources in a fixed order and ends in finishCall, which picks the next screen from
 * AppUtils.callState.
 */
package com.example.livevideoaudiocall.av_webrtc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.BaseActivity;
import com.example.livevideoaudiocall.avactivity.CallEndedActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.videochat.app.call.ApiClientHolder;
import com.videochat.app.call.CallApi;
import com.videochat.app.call.CallParticipant;
import com.videochat.app.call.CallResponseCallback;
import com.videochat.app.call.CancelBlockListener;
import com.videochat.app.call.ConfirmBlockListener;
import com.videochat.app.call.LocalSetRemoteObserver;
import com.videochat.app.call.OfferRunnable;
import com.videochat.app.call.PeerConnectionObserver;
import com.videochat.app.call.ProfileUtils;
import com.videochat.app.call.RemoteStreamRunnable;
import com.videochat.app.call.SignallingClient;
import com.videochat.app.call.StartCallRunnable;
import app.config.AppConfig;
import app.util.AppUtils;
import app.util.CallState;

import cz.msebera.android.httpclient.Header;

import render.egl.EglContextFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpTransceiver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Implements SignallingListener, so the offer, answer and candidate callbacks below are where
 * remote signalling enters the call, and View.OnClickListener, so onClick below is its click
 * handler.
 */
public class CallWebrtcActivity extends BaseActivity implements View.OnClickListener, SignallingClient.SignallingListener {
    public static final int DEFAULT_STATUS;
    public AudioManager audioManager;
    public MediaConstraints audioConstraints;
    public AudioSource audioSource;
    public AudioTrack audioTrack;
    public RelativeLayout connectedLayout;
    public RelativeLayout connectingLayout;
    public TextView inappropriateBehaveView;
    /**
     * Set true at the start of hangUp and never cleared. onBackPressed, onDestroy, the
     * ICE-disconnect handler and the no-connection candidate branch check it before calling
     * hangUp, so none of them starts a second teardown.
     */
    public boolean isHangingUp;
    /**
     * Starts as an empty list in the constructor and is handed unchanged to the RTCConfiguration
     * in createPeerConnection.
     */
    public List<PeerConnection.IceServer> iceServers;
    /**
     * Created in initVideoViews and shared by both renderers; hangUp releases it only after
     * releasing the renderers that were initialised with its context.
     */
    public EglBase eglBase;
    /**
     * Starts at -1 and goes back to -1 whenever a remote candidate arrives, at the same moment the
     * duration text is set to "00:00".
     */
    public int elapsedSeconds;
    public PeerConnectionFactory peerConnectionFactory;
    /**
     * Null before the call is set up and after hangUp. onIceCandidateReceived treats null as a
     * sign that there is no call and hangs up.
     */
    public PeerConnection peerConnection;
    public LinearLayout reportDialogLayout;
    public SurfaceViewRenderer remoteVideoView;
    public SurfaceViewRenderer localVideoView;
    /**
     * Cancelled and set to null in finishCall, so a later finishCall skips it.
     */
    public CountDownTimer countDownTimer;
    public TextView pornographicBehaveView;
    public TextView languageViolenceView;
    public ImageView muteVoiceIcon;
    public TextView otherIssueView;
    public TextView callDurationView;
    public VideoCapturer videoCapturer;
    public MediaConstraints videoConstraints;
    public VideoSource videoSource;
    public VideoTrack videoTrack;
    /**
     * Created in onCreate on the main thread. onOfferReceived posts timeoutRunnable on it with an
     * 8000 ms delay, and a remote stream or finishCall removes it again.
     */
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;
    public boolean hasStarted;
    public String userName, reportReason;
    public TextView userNameView, userAgeView, userLocationView;
    public Integer userAge;
    public SurfaceTextureHelper surfaceTextureHelper;
    public List<CallParticipant.ParticipantItem> mediaItems;
    public String userLocation;
    public int lastStatus;
    public int retryCount;

    static {
        DEFAULT_STATUS = 0;
    }

    /**
     * These defaults last only until onCreate replaces the name, age and location with profile
     * values, and any of those may come back null.
     */
    public CallWebrtcActivity() {
        iceServers = new ArrayList();
        userName = "Unknown";
        userAge = 18;
        userLocation = "";
        elapsedSeconds = -1;
        isHangingUp = false;
    }

    /**
     * Runs last in hangUp, after the media resources are released. It puts the layouts back to
     * their connecting state and cancels the pending timeout and the countdown, so neither can
     * fire after the call has ended.
     */
    public final void finishCall() {
        connectingLayout.setVisibility(View.VISIBLE);
        connectedLayout.setVisibility(View.GONE);
        localVideoView.setVisibility(View.GONE);
        Handler handler = timeoutHandler;
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countDownTimer = null;
        }
        CallState callState = AppUtils.callState;
        // CallEndedActivity is shown only when a call state of at least 1 exists and
        // nextRateScreenIndex() returns 0. Every other case, including a null state, closes the
        // screen with an ON_BACK intent instead.
        if (callState == null || callState.showCallEnded < 1 || nextRateScreenIndex() != 0) {
            Intent intent = new Intent();
            intent.putExtra("ON_BACK", true);
            AppUtils.openActivity(this, intent);
            return;
        }
        Intent callEndedIntent = new Intent(this, CallEndedActivity.class);
        callEndedIntent.putExtra("FINISH_SCREEN", true);
        AppUtils.openActivity(this, callEndedIntent);
    }

    /**
     * Searches twice. The first pass returns the first front-facing device whose capturer is
     * created, and the second pass tries the other devices. For example, with a back camera listed
     * before a front one, the first pass already returns the front camera. Returns null when there
     * are no devices or every createCapturer returns null.
     */
    public final VideoCapturer findCameraCapturer(CameraEnumerator enumerator) {
        String[] deviceNames = enumerator.getDeviceNames();
        Logging.d("CallWebrtcActivity", "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d("CallWebrtcActivity", "Creating front facing camera capturer.");
                CameraVideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }
        Logging.d("CallWebrtcActivity", "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d("CallWebrtcActivity", "Creating other camera capturer.");
                CameraVideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }
        return null;
    }

    /**
     * peerConnectionFactory, audioTrack and videoTrack must already be non-null when this runs,
     * because the method creates none of them and uses all three.
     */
    public final void createPeerConnection() {
        PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(iceServers);
        // With TCP candidates disabled, only UDP candidates are gathered. MAXBUNDLE together with
        // rtcpMuxPolicy REQUIRE puts all media and RTCP on one transport. GATHER_CONTINUALLY keeps
        // gathering candidates after the first round, and ECDSA sets the certificate key type.
        rtcConfiguration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfiguration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfiguration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfiguration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfiguration.keyType = PeerConnection.KeyType.ECDSA;
        // The tag "localPeerCreation" passed to the observer is the this.tag printed by the log
        // calls in these callbacks.
        peerConnection = peerConnectionFactory.createPeerConnection(rtcConfiguration, new PeerConnectionObserver("localPeerCreation") {
            @Override
            public void onAddStream(MediaStream mediaStream) {
                AppUtils.log(this.tag, "onAddStream() called with: mediaStream = [" + mediaStream + "]");
                // Remote media has arrived, so the pending timeout is cancelled before the video
                // is attached.
                Handler handler = timeoutHandler;
                if (handler != null && timeoutRunnable != null) {
                    handler.removeCallbacks(timeoutRunnable);
                }
                // Uses only the first video track. A stream with no video tracks makes get(0)
                // throw here.
                final VideoTrack remoteVideoTrack = mediaStream.videoTracks.get(0);
                // Posted to the UI thread because the remote renderer is a view, and this callback
                // runs on a WebRTC thread.
                runOnUiThread(new RemoteStreamRunnable(CallWebrtcActivity.this,remoteVideoTrack));
            }

            @Override
            public void onConnectionChange(PeerConnection.PeerConnectionState peerConnectionState) {
                Log.e("CallWebrtcActivity", "onConnectionChange: " + peerConnectionState.toString());
            }

            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                AppUtils.log(this.tag, "onIceCandidate() called with: iceCandidate = [" + iceCandidate + "]");
                SignallingClient signallingClient = SignallingClient.getInstance();
                try {
                    // The keys are "label" for sdpMLineIndex, "id" for sdpMid and "candidate" for
                    // the SDP line. onIceCandidateReceived reads the same three keys to rebuild
                    // the IceCandidate on the other side.
                    JSONObject candidateJson = new JSONObject();
                    candidateJson.put("type", "candidate");
                    candidateJson.put("label", iceCandidate.sdpMLineIndex);
                    candidateJson.put("id", iceCandidate.sdpMid);
                    candidateJson.put("candidate", iceCandidate.sdp);
                    candidateJson.put("nikename", "");
                    candidateJson.put("device_id", SignallingClient.deviceId);
                    // A JSON error or a socket exception is only printed, so that candidate is
                    // dropped and gathering goes on.
                    signallingClient.socket.emit("message", candidateJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                AppUtils.log(this.tag, "onIceCandidatesRemoved() called with: iceCandidates = [" + iceCandidates + "]");
                Log.e("CallWebrtcActivity", "onIceCandidatesRemoved: Candidate removed");
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                AppUtils.log(this.tag, "onIceConnectionChange() called with: iceConnectionState = [" + iceConnectionState + "]");
                Log.e("CallWebrtcActivity", "onIceConnectionChange: " + iceConnectionState.toString());
                // Compares the state's name, so only DISCONNECTED ends the call; FAILED and CLOSED
                // only log. The hang-up is posted to the UI thread because hangUp touches views.
                if (iceConnectionState.toString().equals("DISCONNECTED")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isHangingUp) {
                                hangUp();
                            }
                        }
                    });
                }
            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
                AppUtils.log(this.tag, "onRemoveStream() called with: mediaStream = [" + mediaStream + "]");
                Log.e("CallWebrtcActivity", "onRemoveStream: Removed");
            }

            @Override
            public void onTrack(RtpTransceiver rtpTransceiver) {
                Log.e("CallWebrtcActivity", "onTrack: " + rtpTransceiver.isStopped());
            }
        });
        // Both local tracks go into one stream, which is attached with addStream after the peer
        // connection exists.
        MediaStream localStream = peerConnectionFactory.createLocalMediaStream("102");
        localStream.addTrack(audioTrack);
        localStream.addTrack(videoTrack);
        peerConnection.addStream(localStream);
    }

    /**
     * The icon set here is ic_microphone, while the speaker branch in onClick uses
     * ic_speaker_vector for the same speaker-on state.
     */
    public final void enableSpeaker() {
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            // Nothing changes if the audio service was not obtained.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            this.audioManager.setSpeakerphoneOn(true);
            muteVoiceIcon.setImageResource(R.drawable.ic_microphone);
        }
    }

    /**
     * Sends a GET to app_services.php with method=report, this device's id, the current channel
     * and the reason text. A success parses the JSON "Message" into AppConfig.serverMessage, shows
     * it in a toast and then hangs up without checking isHangingUp.
     */
    public void reportUser(String reason) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("method", "report");
        requestParams.put("unique_id", SignallingClient.deviceId);
        requestParams.put("channel", SignallingClient.channel);
        requestParams.put("reason", reason);
        asyncHttpClient.get(AppConfig.baseUrl + "app_services.php", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                Log.e("onFailure", "Failurecode" + statusCode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = "";
                try {
                    // If decoding fails, response stays "", the JSONObject constructor then
                    // throws, and the call continues without a toast or a hang-up.
                    response = new String(responseBody, "UTF-8");
                    Log.e("response", response);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject json = new JSONObject(response);
                    AppConfig.serverMessage = json.getString("Message");
                    Toast.makeText(CallWebrtcActivity.this, "" + AppConfig.serverMessage, Toast.LENGTH_LONG).show();
                    // Runs only when "Message" was present. A reply without it throws
                    // JSONException before this line, so the call stays up.
                    hangUp();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The order is: close the peer connection, disconnect signalling, stop the capture, free the
     * video objects and renderers, release EGL, dispose the factory, then leave the screen. If any
     * step throws, the exception is printed and every later step is skipped, finishCall included.
     */
    public final void hangUp() {
        // Set before any release so that callbacks arriving during teardown, such as ICE going
        // DISCONNECTED, see the flag and don't call hangUp again.
        isHangingUp = true;
        try {
            PeerConnection peerConnection = this.peerConnection;
            if (peerConnection != null) {
                peerConnection.close();
            }
            // Once this is null, candidates that arrive later take the else branch of
            // onIceCandidateReceived, and that branch does nothing because the flag is already
            // set.
            this.peerConnection = null;
            SignallingClient.getInstance().disconnect();
            // The camera and its capture thread, the video source, both renderers, their EGL
            // context and then the factory are released; before the call starts, only the
            // renderers and the context exist.
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                videoCapturer.dispose();
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
            }
            if (videoSource != null) {
                videoSource.dispose();
            }
            // The renderers are released before eglBase because both were initialised with its
            // context. The factory goes last, after everything made from it.
            localVideoView.release();
            remoteVideoView.release();
            eglBase.release();
            if (peerConnectionFactory != null) {
                peerConnectionFactory.dispose();
            }
            finishCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before any video is rendered; onCreate calls it right after the handler and
     * runnable are set up. Both renderers share the one EGL context made by EglContextFactory.
     */
    public final void initVideoViews() {
        eglBase = EglContextFactory.create();
        localVideoView.init(this.eglBase.getEglBaseContext(), null);
        remoteVideoView.init(this.eglBase.getEglBaseContext(), null);
        // Draws the local preview surface above the remote surface when the two overlap.
        localVideoView.setZOrderMediaOverlay(true);
    }

    /**
     * Sends method=leave with the current channel. Only a success clears SignallingClient.channel
     * to "", so after a failure the old channel stays set. The back and cut-call paths send it
     * just before hangUp.
     */
    public void sendLeaveRequest() {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("method", "leave");
        requestParams.put("channel", SignallingClient.channel);
        asyncHttpClient.get(AppConfig.baseUrl + "app_services.php", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                Log.e("onFailure: ", " " + statusCode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.e("onSuccess: ", " " + statusCode);
                String response = "";
                try {
                    response = new String(responseBody, "UTF-8");
                    Log.e("response", response);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                SignallingClient.channel = "";
            }
        });
    }

    public void onAnswerReceived(JSONObject json) {
        try {
            // The type is lowercased before fromCanonicalForm, so "ANSWER" and "answer" both
            // become SessionDescription.Type.ANSWER. A missing "type" or "sdp" key throws
            // JSONException, which is printed, and no remote description is set.
            peerConnection.setRemoteDescription(new LocalSetRemoteObserver("localSetRemote"), new SessionDescription(SessionDescription.Type.fromCanonicalForm(json.getString("type").toLowerCase()), json.getString("sdp")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIceCandidateReceived(JSONObject json) {
        Log.e("CallWebrtcActivity", "onIceCandidateReceived: Candidate Received" + json.toString());
        try {
            AppUtils.log("CallWebrtcActivity", "onIceCandiateReceived : " + json.toString());
            // These getString calls throw if "id", "label" or "candidate" is missing. The catch
            // then logs the error and the candidate is not added.
            AppUtils.log("CallWebrtcActivity", "ID  : " + json.getString("id"));
            AppUtils.log("CallWebrtcActivity", "label  : " + json.getString("label"));
            AppUtils.log("CallWebrtcActivity", "candidate  : " + json.getString("candidate"));
            PeerConnection peerConnection = this.peerConnection;
            if (peerConnection != null) {
                // "label" is read with getInt here, although the same key was logged above as a
                // string. This mirrors the sdpMLineIndex that onIceCandidate puts into the
                // outgoing JSON.
                peerConnection.addIceCandidate(new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate")));
                // Runs for every candidate received, so each one shows the connected layout again
                // and sets the duration back to "00:00" and elapsedSeconds back to -1.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CallWebrtcActivity.this.connectingLayout.setVisibility(View.GONE);
                        CallWebrtcActivity.this.connectedLayout.setVisibility(View.VISIBLE);
                        CallWebrtcActivity.this.localVideoView.setVisibility(View.VISIBLE);
                        elapsedSeconds = -1;
                        CallWebrtcActivity.this.callDurationView.setText("00:00");
                    }
                });
                return;
            }
            // No peer connection means either no call was set up or it was already torn down. In
            // that case the activity hangs up, unless teardown is already running.
            Log.e("CallWebrtcActivity", "onIceCandidateReceived: else");
            if (!this.isHangingUp) {
                hangUp();
            }
        } catch (JSONException e) {
            Log.e("SignallingClient", "Failed : " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void onOfferReceived(JSONObject json) {
        Log.e("CallWebrtcActivity", "onOfferReceived: ");
        // Each offer removes the pending timeout and posts it again, so every offer restarts a
        // full 8-second window. Before onCreate has set up the handler and runnable, this step is
        // skipped.
        Handler handler = timeoutHandler;
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            timeoutHandler.postDelayed(timeoutRunnable, 8000L);
        }
        try {
            // optString returns "" when the offer has no "sdp" key, and that empty string is still
            // passed to OfferRunnable.
            final String sdp = json.optString("sdp");
            runOnUiThread(new OfferRunnable(CallWebrtcActivity.this,sdp));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SignallingClient", e.getMessage());
        }
    }

    public void startCall() {
        try {
            // runOnUiThread runs the task at once when called on the UI thread and posts it
            // otherwise. The catch therefore sees exceptions thrown inside StartCallRunnable only
            // in the first case.
            runOnUiThread(new StartCallRunnable(this));
        } catch (Exception e) {
            Log.e("CallWebrtcActivity", "onTryToStart: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        if (!isHangingUp) {
            sendLeaveRequest();
            hangUp();
        }
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        LinearLayout linearLayout;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_block_user:
                // The dialog and this activity are passed to both listeners, which handle the yes
                // and no choices.
                final Dialog blockDialog = new Dialog(this);
                blockDialog.setContentView(R.layout.block_user_confirmation_dialog);
                blockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                blockDialog.show();
                TextView yesView = blockDialog.findViewById(R.id.tv_yes);
                TextView noView = blockDialog.findViewById(R.id.tv_no);
                yesView.setOnClickListener(new ConfirmBlockListener(CallWebrtcActivity.this,blockDialog));
                noView.setOnClickListener(new CancelBlockListener(CallWebrtcActivity.this,blockDialog));
                return;
            case R.id.iv_cut_call:
                sendLeaveRequest();
                hangUp();
                return;
            case R.id.iv_switch_camera:
                // Only a CameraVideoCapturer can switch cameras; with no capturer, or any other
                // kind, the tap is ignored. The switch is asked for without a result handler.
                if (this.videoCapturer instanceof CameraVideoCapturer) {
                    ((CameraVideoCapturer) this.videoCapturer).switchCamera(null);
                    return;
                }
                return;
            case R.id.iv_mute_voice:
                // If audioManager is null, the NullPointerException is caught here and the tap is
                // ignored.
                try {
                    // Toggles the speakerphone, not the microphone: MODE_NORMAL with the speaker
                    // off, MODE_IN_COMMUNICATION with it on.
                    if (this.audioManager.isSpeakerphoneOn()) {
                        this.audioManager.setMode(AudioManager.MODE_NORMAL);
                        this.audioManager.setSpeakerphoneOn(false);
                        muteVoiceIcon.setImageResource(R.drawable.ic_voice_mute);
                    } else {
                        this.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        this.audioManager.setSpeakerphoneOn(true);
                        muteVoiceIcon.setImageResource(R.drawable.ic_speaker_vector);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // With the panel hidden, this shows it and returns. With the panel visible, there is
            // no return, so control falls through into the rl_main case below, which hides it. The
            // button therefore toggles the panel.
            case R.id.iv_report_user:
                if (reportDialogLayout.getVisibility() == View.VISIBLE) {
                    linearLayout = reportDialogLayout;
                } else {
                    reportDialogLayout.setVisibility(View.VISIBLE);
                    return;
                }
            // A tap on the main layout only hides the report panel when it is visible, and does
            // nothing otherwise.
            case R.id.rl_main:
                if (reportDialogLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                linearLayout = reportDialogLayout;
                break;
            // Each reason item sends the label shown on its own view as the report reason. The
            // reason is also kept in reportReason.
            case R.id.tv_inappropriate_behave:
                reportReason = inappropriateBehaveView.getText().toString();
                reportUser(reportReason);
                return;
            case R.id.tv_language_violence:
                reportReason = languageViolenceView.getText().toString();
                reportUser(reportReason);
                return;
            case R.id.tv_other_issue:
                reportReason = otherIssueView.getText().toString();
                reportUser(reportReason);
                return;
            case R.id.tv_pornographic_behave:
                reportReason = pornographicBehaveView.getText().toString();
                reportUser(reportReason);
                return;
            default:
                return;
        }
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the call out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_videocall_webrtc);
        RelativeLayout mainLayout = findViewById(R.id.rl_main);
        connectingLayout = findViewById(R.id.rl_call_connecting);
        ImageView backView = findViewById(R.id.iv_back);
        connectedLayout = findViewById(R.id.rl_call_connected);
        remoteVideoView = findViewById(R.id.remote_video_view);
        localVideoView = findViewById(R.id.local_video_view);
        ImageView blockUserView = findViewById(R.id.iv_block_user);
        ImageView reportUserView = findViewById(R.id.iv_report_user);
        callDurationView = findViewById(R.id.tv_call_duration);
        userNameView = findViewById(R.id.tv_user_name);
        userAgeView = findViewById(R.id.tv_user_age);
        userLocationView = findViewById(R.id.tv_user_location);
        muteVoiceIcon = findViewById(R.id.iv_mute_voice);
        ImageView cutCallView = findViewById(R.id.iv_cut_call);
        ImageView switchCameraView = findViewById(R.id.iv_switch_camera);
        reportDialogLayout = findViewById(R.id.ly_report_dialog);
        inappropriateBehaveView = findViewById(R.id.tv_inappropriate_behave);
        pornographicBehaveView = findViewById(R.id.tv_pornographic_behave);
        languageViolenceView = findViewById(R.id.tv_language_violence);
        otherIssueView = findViewById(R.id.tv_other_issue);
        // The icon is chosen from the device's current speakerphone state, which the same rule as
        // the toggle in onClick: ic_speaker_vector when it is on, ic_voice_mute when it is off.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isSpeakerphoneOn()) {
            muteVoiceIcon.setImageResource(R.drawable.ic_speaker_vector);
        } else {
            muteVoiceIcon.setImageResource(R.drawable.ic_voice_mute);
        }

        userName = ProfileUtils.readString(nameKey);
        userAge = ProfileUtils.readInt(ageKey);
        userLocation = ProfileUtils.readString(countryKey);
        // Any profile value that comes back null leaves the text the layout already had.
        if (userName != null){
            userNameView.setText(userName);
        }
        if (userAge != null){
            userAgeView.setText(String.valueOf(userAge));
        }
        if (userLocation != null){
            userLocationView.setText(userLocation);
        }
        // Created on the main thread in onCreate, so the timeout runnable runs on the UI thread.
        timeoutHandler = new Handler();
        timeoutRunnable = new ProfileUtils(this);
        initVideoViews();
        // A null ANDROID_ID is replaced by the text "Device Issue", so SignallingClient.deviceId
        // is never null when it is sent with the call request, candidates and reports.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null) {
            deviceId = "Device Issue";
        }
        SignallingClient.deviceId = deviceId;
        // Lazily create the shared Retrofit client
        if (ApiClientHolder.instance == null) {
            ApiClientHolder.instance = new ApiClientHolder();
        }
        ApiClientHolder apiClientHolder = ApiClientHolder.instance;
        // The Retrofit instance is built once with AppConfig.baseUrl and then kept on the holder,
        // so later activity instances reuse it.
        if (apiClientHolder.retrofit == null) {
            apiClientHolder.retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        CallApi callApi = apiClientHolder.retrofit.create(CallApi.class);
        // The request is asynchronous, so onCreate returns before any response. The reply is
        // handled by CallResponseCallback, which receives this activity.
        callApi.requestCall(SignallingClient.deviceId).enqueue(new CallResponseCallback(this));
    }

    @Override
    public void onDestroy() {
        // If the activity is destroyed before any hang-up, this still tears the call down. Unlike
        // the back and cut-call paths, it sends no leave request.
        if (!isHangingUp) {
            hangUp();
        }
        super.onDestroy();
    }

}
