/*
 * Robolectric tests drive the video call screen CallAgoraActivity against a backend reached over
 * HTTP. Each test opens the screen, lets it ask for a channel, and makes a second request with
 * peer so the two pair and an engine appears in RtcEngine.current. Engine callbacks are then fired
 * directly through e.handler or engineEventHandler, and the tests check views, engine flags and
 * which screen the activity finishes into. The static engine, AppUtils.rateScreenCounter and the
 * my_pref_av profile values are reset before every test, so no test relies on another's leftovers.
 * The static helpers here are reused by LiveAudioCallActivityTest.
 */
package com.example.livevideoaudiocall.avactivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.config.AppConfig;
import app.util.AppUtils;
import com.apptrend.multiple.videopopup.player.R;
import io.agora.rtc.RtcEngine;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class CallAgoraActivityTest {

    /**
     * Runs once before any test of the class so the backend that peer and the screens call is
     * listening.
     */
    @BeforeClass public static void servers() throws Exception { host.Servers.start(); }

    @Before public void reset() {
        // Cleared so that waiting for a non-null engine only passes on the engine this test
        // creates.
        RtcEngine.current = null;
        // Zero by default; tests that expect CallEndedActivity set it to 1 just before the remote
        // user leaves.
        AppUtils.rateScreenCounter = 0;
        // These are the values the call screens show as "Ann 30 Peru".
        prefs().edit().putString("USERNAME", "Ann").putInt("USERAGE", 30).putString("USERCOUNTRY", "Peru").apply();
    }

    /**
     * The preferences file the app reads and writes, opened with mode 0 (private).
     */
    static SharedPreferences prefs() { return RuntimeEnvironment.getApplication().getSharedPreferences("my_pref_av", 0); }

    /** Another device asks the backend for a channel. */
    static void peer() throws Exception {
        // nanoTime in unique_id makes each call a new requester, and the body is read fully so the
        // request has completed before this returns.
        try (InputStream in = new URL(AppConfig.baseUrl + "?method=getChannel&unique_id=p" + System.nanoTime()).openStream()) { in.readAllBytes(); }
    }

    static String text(View v) { return ((TextView) v).getText().toString(); }

    static void offline() {
        // A null active network makes the app's connectivity check find no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Asserts the activity is finishing and returns the class name of the activity it started, or
     * null when it started none; reading the intent consumes it.
     */
    static String endedTo(android.app.Activity a) {
        assertTrue(a.isFinishing());
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Runs the screen through create, start and resume with no launching intent.
     */
    CallAgoraActivity open() { return Robolectric.buildActivity(CallAgoraActivity.class).setup().get(); }

    /** Waits until the backend told the screen to wait, then another device pairs with it. */
    static void pair(CallAgoraActivity a) throws Exception {
        // A retry count above zero means a wait reply has arrived, so the peer's request comes
        // while this screen is waiting.
        Wait.until(() -> a.retryCount > 0);
        peer();
        // A non-null engine shows that pairing reached engine setup.
        Wait.until(() -> RtcEngine.current != null);
    }

    @Test public void startCallFetchesAddressPairsShowsVideoAndRemoteLeaveEnds() throws Exception {
        SelectVideoCallActivity s = Robolectric.buildActivity(SelectVideoCallActivity.class).setup().get();
        // Cleared so the start click must fetch the address again; peer later builds its URL from
        // AppConfig.baseUrl.
        AppConfig.baseUrl = null;
        s.findViewById(R.id.tv_start_call).performClick();
        // The dialog shown during the fetch; it must be closed once the call screen's intent has
        // been started.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        Wait.until(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertFalse(d.isShowing());
        // Starts the call screen with the intent that SelectVideoCallActivity sent.
        CallAgoraActivity a = Robolectric.buildActivity(CallAgoraActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        assertEquals("Ann 30 Peru", text(a.tv_userName) + " " + text(a.tv_userAge) + " " + text(a.tv_userLocation));
        pair(a);
        RtcEngine e = RtcEngine.current;
        assertEquals(AppConfig.channelName, e.channel);
        assertTrue(e.videoEnabled);
        assertEquals(1, a.localContainer.getChildCount());
        // Delivered twice to check that a repeated first-frame event still leaves exactly one
        // remote view.
        e.handler.onFirstRemoteVideoDecoded(7, 1, 1, 0);
        e.handler.onFirstRemoteVideoDecoded(7, 1, 1, 0);
        assertEquals(1, a.remoteContainer.getChildCount());
        assertEquals(View.VISIBLE, a.callConnectedLayout.getVisibility());
        // Advancing the main looper by 65 seconds drives the call timer: 65 s shows as 01 minute
        // and 05 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("01:05", text(a.callDuration));
        // One click each: mute sets localAudioMuted and switch-camera turns frontCamera off.
        a.muteVoiceButton.performClick();
        a.findViewById(R.id.iv_switch_camera).performClick();
        assertTrue(e.localAudioMuted);
        assertFalse(e.frontCamera);
        assertEquals(R.drawable.ic_microphone_off, shadowOf(a.muteVoiceButton.getDrawable()).getCreatedFromResId());
        // Set to 1 so the remote user leaving opens CallEndedActivity.
        AppUtils.rateScreenCounter = 1;
        // Remote user 7 going offline removes its view and ends the call.
        e.handler.onUserOffline(7, 0);
        assertEquals(0, a.remoteContainer.getChildCount());
        assertEquals(CallEndedActivity.class.getName(), endedTo(a));
    }

    @Test public void failedConfigFetchClosesDialogAndToasts() throws Exception {
        SelectVideoCallActivity s = Robolectric.buildActivity(SelectVideoCallActivity.class).setup().get();
        // A config file that does not exist makes the fetch fail; finally clears the property so
        // later tests load normally.
        System.setProperty("remoteconfig.file", "missing.properties");
        try {
            s.findViewById(R.id.tv_start_call).performClick();
            Wait.until(() -> ShadowToast.shownToastCount() > 0);
        } finally {
            System.clearProperty("remoteconfig.file");
        }
        // On failure the dialog must close and no activity may start.
        assertEquals("oops, something went wrong, please try later", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test public void channelAsksStopAtRetryLimit() throws Exception {
        var c = Robolectric.buildActivity(CallAgoraActivity.class);
        // Set before setup so the limit is in place for the screen's very first ask.
        c.get().retryLimit = 1;
        CallAgoraActivity a = c.setup().get();
        // With retryLimit 1 the count is expected to stop at 2.
        Wait.until(() -> a.retryCount == 2);
        // Seven seconds of looper time, half a second of real time for the background request,
        // then another idle give any further retry a chance to run; the count must still be 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.retryCount);
    }

    @Test public void offlineToastsAndStartsNoEngine() throws Exception {
        offline();
        CallAgoraActivity a = open();
        Wait.until(() -> a.retryCount > 0);
        // Pairing happens while offline, so the screen must show a toast and leave mEngine null
        // instead of starting the call.
        peer();
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Please Check your Internet Connection...", ShadowToast.getTextOfLatestToast());
        assertNull(a.mEngine);
    }

    @Test public void reportPanelTogglesAndReasonIsPostedThenCallEnds() throws Exception {
        CallAgoraActivity a = open();
        // The report icon toggles the panel: the first click shows it and the second hides it.
        a.findViewById(R.id.iv_report_user).performClick();
        assertEquals(View.VISIBLE, a.reportDialog_layout.getVisibility());
        a.findViewById(R.id.iv_report_user).performClick();
        assertEquals(View.GONE, a.reportDialog_layout.getVisibility());
        // Choosing a reason posts it and finishes the screen, and the toast names the reason.
        a.findViewById(R.id.tv_pornographic_behave).performClick();
        Wait.until(a::isFinishing);
        assertEquals("User reported for: Pornographic Content", ShadowToast.getTextOfLatestToast());
    }

    @Test public void blockAsksAndOnlyYesPosts() throws Exception {
        CallAgoraActivity a = open();
        a.findViewById(R.id.iv_block_user).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // No only dismisses the dialog; the toast appears only after the dialog is opened again
        // and Yes is tapped.
        d.findViewById(R.id.tv_no).performClick();
        assertFalse(d.isShowing());
        a.findViewById(R.id.iv_block_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("User blocked successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test public void cutBackAndBackIconLeaveAndEnd() throws Exception {
        // way 0 clicks cut-call, 1 clicks the back icon and 2 presses system back; each must
        // finish the screen.
        for (int way = 0; way < 3; way++) {
            CallAgoraActivity a = open();
            if (way == 2) a.onBackPressed();
            else a.findViewById(way == 0 ? R.id.iv_cut_call : R.id.iv_back).performClick();
            assertTrue(a.isFinishing());
        }
        // Each exit logs once under the tag leave, so three exits give three entries.
        Wait.until(() -> ShadowLog.getLogsForTag("leave").size() == 3);
    }

    /**
     * Setting off with counter 1 shows no ended screen and keeps the counter at 1; setting on with
     * counter 0 also shows none.
     */
    @Test public void endedScreenNeedsSettingOnAndCounterAtZero() {
        AppUtils.callState.showCallEnded = 0;
        AppUtils.rateScreenCounter = 1;
        CallAgoraActivity a = open();
        // The handler is called directly, so no pairing is needed for this check.
        a.engineEventHandler.onUserOffline(1, 0);
        assertNull(endedTo(a));
        assertEquals(1, AppUtils.rateScreenCounter);
        AppUtils.callState.showCallEnded = 1;
        AppUtils.rateScreenCounter = 0;
        a = open();
        a.engineEventHandler.onUserOffline(1, 0);
        assertNull(endedTo(a));
    }
}
