/*
 * Drives full calls under Robolectric against servers started in setUp. The app joins a socket.io
 * room, and a second socket made by join plays the other device: it logs each message type it
 * receives, answers offers and, when asked, offers on join. Tests wait with Wait.until for
 * signalling and UI results instead of fixed delays. They cover opening a call from the selection
 * screen, answering an offer and then a renewed one, ICE loss, and the block and report buttons.
 */
package com.example.livevideoaudiocall.av_webrtc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.config.App;
import app.config.AppConfig;
import app.util.AppUtils;
import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.CallEndedActivity;
import com.example.livevideoaudiocall.avactivity.SelectVideoCallActivity;
import com.videochat.app.call.ApiClientHolder;
import com.videochat.app.call.SignallingClient;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.Camera1Enumerator;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class CallWebrtcActivityTest {
    /**
     * Written from socket threads and read by the waiting tests, so the list must be thread-safe.
     */
    final List<String> got = new CopyOnWriteArrayList<>();
    Socket peer;

    @Before public void setUp() throws Exception {
        host.Servers.start();
        ApiClientHolder.instance = null;
        AppUtils.rateScreenCounter = 0;
        // Stores isWebrtc 1 and the user name Ann in the app's preferences; the first test expects
        // that name on the call screen.
        App.instance.getSharedPreferences("my_pref_av", 0).edit().putInt("isWebrtc", 1).putString("USERNAME", "Ann").commit();
    }

    @After public void tearDown() {
        if (peer != null) peer.disconnect();
    }

    /** The other device: joins the room, answers an offer, offers itself when told and when the app joins. */
    void join(String channel, boolean offers) throws Exception {
        IO.Options o = new IO.Options();
        o.forceNew = true; // its own link, not the app's
        Socket s = peer = IO.socket(AppConfig.socketUrl, o);
        s.on("created", x -> got.add("created"));
        // Only when offers is set does the peer send an offer once another device joins its room.
        if (offers) s.on("join", x -> send("offer"));
        s.on("message", x -> {
            String type = ((JSONObject) x[0]).optString("type");
            got.add(type);
            // Each offer the peer receives gets an answer plus one candidate, because send always
            // follows the description with a candidate.
            if (type.equals("offer")) send("answer");
        });
        s.connect();
        s.emit("create or join", channel);
    }

    void send(String type) {
        peer.emit("message", new JSONObject(Map.of("type", type, "sdp", "v=0")));
        // One host candidate follows every description, so after one exchange the app holds
        // exactly one remote candidate.
        peer.emit("message", new JSONObject(Map.of("type", "candidate", "label", 0, "id", "0", "candidate", "candidate:2 1 udp 1 127.0.0.1 9 typ host")));
    }

    @Test public void callOpensFromRemoteConfigOffersConnectsAndCutLeaves() throws Exception {
        SelectVideoCallActivity sel = Robolectric.buildActivity(SelectVideoCallActivity.class).setup().get();
        AppConfig.baseUrl = ""; // the call's base must come from the remote config
        sel.findViewById(R.id.tv_start_call).performClick();
        Wait.until(() -> shadowOf(sel).peekNextStartedActivity() != null);
        Intent next = shadowOf(sel).getNextStartedActivity();
        assertEquals(CallWebrtcActivity.class.getName(), next.getComponent().getClassName());
        CallWebrtcActivity a = Robolectric.buildActivity(CallWebrtcActivity.class, next).setup().get();
        assertEquals("Ann", a.userNameView.getText().toString());
        // The app opened the room and is the initiator, so the peer joins second and does not
        // offer.
        Wait.until(() -> SignallingClient.getInstance().isInitiator);
        join(SignallingClient.channel, false);
        // 00:02 means the remote stream arrived and the once-a-second duration timer has ticked
        // twice.
        Wait.until(() -> a.callDurationView.getText().toString().equals("00:02"));
        assertTrue(got.containsAll(List.of("offer", "candidate")));
        assertEquals(1, a.peerConnection.remoteCandidates.size());
        assertEquals(R.drawable.ic_microphone, shadowOf(a.muteVoiceIcon.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.iv_mute_voice).performClick();
        // Muting shows as the speakerphone turning off and the icon switching to the mute
        // drawable.
        assertFalse(a.audioManager.isSpeakerphoneOn());
        assertEquals(R.drawable.ic_voice_mute, shadowOf(a.muteVoiceIcon.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.iv_switch_camera).performClick();
        Camera1Enumerator.Capturer camera = (Camera1Enumerator.Capturer) a.videoCapturer;
        assertEquals("back", camera.deviceName);
        assertTrue(camera.capturing);
        Socket s = SignallingClient.getInstance().socket;
        // Cutting the call must clear the channel, disconnect the socket, stop the camera and
        // finish without opening another screen.
        a.findViewById(R.id.iv_cut_call).performClick();
        Wait.until(() -> SignallingClient.channel.isEmpty() && !s.connected());
        assertTrue(a.isFinishing());
        assertFalse(camera.capturing);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test public void answersAnOfferAndEndsWhenARenewedOfferBringsNoMedia() throws Exception {
        JSONObject r;
        do { // skips a channel where another test's call still waits
            // Asks the services script for a call as device peer until the reply's data array is
            // empty, then uses the channel it returns.
            r = new JSONObject(new String(new URL(AppConfig.baseUrl + "app_services.php?method=call&device_id=peer").openStream().readAllBytes()));
        } while (r.getJSONArray("data").length() > 0);
        join(r.getString("channel"), true);
        // "created" means the peer opened the room, so the app joins second and must answer rather
        // than offer.
        Wait.until(() -> got.contains("created"));
        CallWebrtcActivity a = Robolectric.buildActivity(CallWebrtcActivity.class).setup().get();
        Wait.until(() -> got.contains("answer") && a.connectedLayout.getVisibility() == View.VISIBLE);
        // A second offer on the same call: the app must answer again, and the call is expected to
        // end afterwards.
        send("offer");
        Wait.until(() -> Collections.frequency(got, "answer") == 2);
        // Seven simulated seconds must not end the call yet; the wait that follows expects it to
        // end later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(a.isFinishing());
        Wait.until(a::isFinishing);
    }

    @Test public void iceDisconnectedHangsUp() throws Exception {
        CallWebrtcActivity a = Robolectric.buildActivity(CallWebrtcActivity.class).setup().get();
        Wait.until(() -> SignallingClient.getInstance().isInitiator);
        join(SignallingClient.channel, false);
        Wait.until(() -> a.peerConnection != null);
        // Once ICE is lost, the activity must finish and drop its peer connection.
        a.peerConnection.linkLost();
        Wait.until(a::isFinishing);
        assertNull(a.peerConnection);
    }

    @Test public void blockAsksAndReportEndsTheCallCountedOnce() throws Exception {
        // Starts at 1 and must be 0 once the call has ended and the activity is destroyed.
        AppUtils.rateScreenCounter = 1;
        ActivityController<CallWebrtcActivity> c = Robolectric.buildActivity(CallWebrtcActivity.class).setup();
        CallWebrtcActivity a = c.get();
        a.findViewById(R.id.iv_block_user).performClick();
        // Tapping no must close the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.iv_block_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        // Yes must lead to the success toast once the server replies.
        Wait.until(() -> "User blocked successfully".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.iv_report_user).performClick();
        // Reporting an issue ends the call and opens CallEndedActivity.
        a.findViewById(R.id.tv_other_issue).performClick();
        Wait.until(a::isFinishing);
        assertEquals("User reported for: Other Issue", ShadowToast.getTextOfLatestToast());
        assertEquals(CallEndedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        c.destroy();
        assertEquals(0, AppUtils.rateScreenCounter);
    }
}
