/*
 * Robolectric tests for the audio call screen LiveAudioCallActivity follow the video call tests
 * and reuse their helpers and their per-test reset. The screen is paired through the backend by a
 * second request and engine callbacks are fired directly. The tests check the speaker and mute
 * toggles, the call timer, reporting, blocking, the three ways out and when the call-ended screen
 * opens. Native graphics are on so icons can be compared by their bitmap pixels.
 */
package com.example.livevideoaudiocall.avactivity;

import static com.example.livevideoaudiocall.avactivity.CallAgoraActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import app.config.AppConfig;
import app.util.AppUtils;
import com.apptrend.multiple.videopopup.player.R;
import io.agora.rtc.RtcEngine;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveAudioCallActivityTest {

    @BeforeClass public static void servers() throws Exception { host.Servers.start(); }

    @Before public void reset() {
        // Reuses the video test's reset: the engine and rate counter are cleared and the profile
        // preferences rewritten.
        new CallAgoraActivityTest().reset();
    }

    LiveAudioCallActivity open() { return Robolectric.buildActivity(LiveAudioCallActivity.class).setup().get(); }

    /** Lets the screen's first ask be answered "wait", then another device pairs with it. */
    static void pair(java.util.function.BooleanSupplier done) throws Exception {
        // Sleeps one second rather than polling retryCount, so the screen's first ask is answered
        // before the peer's request goes out.
        Thread.sleep(1000);
        peer();
        Wait.until(done);
    }

    static boolean shows(ImageView v, int icon) {
        // True when the view's bitmap has the same pixels as the given icon; both drawables must
        // be BitmapDrawable.
        return ((BitmapDrawable) v.getDrawable()).getBitmap().sameAs(((BitmapDrawable) v.getContext().getDrawable(icon)).getBitmap());
    }

    @Test public void homeAudioCallPairsConnectsTogglesAndRemoteHangUpEnds() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x6 PNG saved as the profile picture; the screen is expected to show it 6 px wide.
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        prefs().edit().putString("USERPROFILE", Base64.encodeToString(png.toByteArray(), 0)).apply();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ly_audio_call).performClick();
        // Opens the call screen with the intent the home screen started.
        LiveAudioCallActivity a = Robolectric.buildActivity(LiveAudioCallActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Ann 30 Peru", text(a.tvUserName) + " " + text(a.tvUserAge) + " " + text(a.tvUserLocation));
        assertEquals(6, ((BitmapDrawable) a.ivUserProfile.getDrawable()).getBitmap().getWidth());
        pair(() -> RtcEngine.current != null);
        RtcEngine e = RtcEngine.current;
        assertEquals(AppConfig.channel, e.channel);
        // Audio and speakerphone must both be on once the channel is joined.
        assertTrue(e.audioEnabled && e.speakerphoneOn);
        // The first remote audio frame marks the call connected and starts the timer.
        e.handler.onFirstRemoteAudioDecoded(7, 0);
        assertEquals(View.VISIBLE, a.lyCallConnected.getVisibility());
        // 65 seconds of looper time show as 01:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("01:05", text(a.tvCallDuration));
        // One click each: mute sets localAudioMuted and the speaker button turns speakerphone off.
        a.ivMuteVoice.performClick();
        a.ivSpeakerOn.performClick();
        assertTrue(e.localAudioMuted);
        assertFalse(e.speakerphoneOn);
        assertTrue(shows(a.ivMuteVoice, R.drawable.ic_microphone_off) && shows(a.ivSpeakerOn, R.drawable.ic_voice_mute));
        // A counter of 1 lets the remote hang-up open CallEndedActivity.
        AppUtils.rateScreenCounter = 1;
        e.handler.onUserOffline(7, 0);
        assertEquals(CallEndedActivity.class.getName(), endedTo(a));
    }

    @Test public void destroyedMidCallStopsTheDuration() {
        var c = Robolectric.buildActivity(LiveAudioCallActivity.class).setup();
        LiveAudioCallActivity a = c.get();
        a.eventHandler.onFirstRemoteAudioDecoded(7, 0);
        // Destroying the activity after the call connected must stop the timer: the text read
        // afterwards stays the same through 5 more seconds of looper time.
        c.pause().stop().destroy();
        String shown = text(a.tvCallDuration);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, text(a.tvCallDuration));
    }

    @Test public void offlineToastsAndStartsNoCall() throws Exception {
        offline();
        LiveAudioCallActivity a = open();
        // Pairing happens while offline; a toast must appear and rtcEngine must stay null.
        pair(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Please Check your Internet Connection...", ShadowToast.getTextOfLatestToast());
        assertNull(a.rtcEngine);
    }

    @Test public void reportPanelTogglesAndServerMessageEndsCall() throws Exception {
        LiveAudioCallActivity a = open();
        a.findViewById(R.id.iv_report_user).performClick();
        assertEquals(View.VISIBLE, a.lyReportDialog.getVisibility());
        a.findViewById(R.id.iv_report_user).performClick();
        assertEquals(View.GONE, a.lyReportDialog.getVisibility());
        // Other Issue is posted as the reason; the toast and finish follow the server reply, so
        // the test waits for the finish.
        a.findViewById(R.id.tv_other_issue).performClick();
        Wait.until(a::isFinishing);
        assertEquals("User reported for: Other Issue", ShadowToast.getTextOfLatestToast());
    }

    @Test public void blockAsksAndOnlyYesPosts() throws Exception {
        LiveAudioCallActivity a = open();
        a.findViewById(R.id.iv_block_user).performClick();
        // The dialog closes on both No and Yes, but only Yes leads to the toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.iv_block_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("User blocked successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test public void cutBackAndBackIconLeaveAndEnd() throws Exception {
        // Cut-call, the back icon and system back are tried in turn on fresh screens, and each
        // must finish its screen.
        for (int way = 0; way < 3; way++) {
            LiveAudioCallActivity a = open();
            if (way == 2) a.onBackPressed();
            else a.findViewById(way == 0 ? R.id.iv_cut_call : R.id.iv_back).performClick();
            assertTrue(a.isFinishing());
        }
        // Every exit leaves the channel once, so the leave tag ends with three log entries.
        Wait.until(() -> ShadowLog.getLogsForTag("leave").size() == 3);
    }

    /**
     * The ended screen needs both the setting on and the counter: setting off with counter 1 keeps
     * the counter, and setting on with counter 0 still shows nothing.
     */
    @Test public void endedScreenNeedsSettingOnAndCounterAtZero() {
        AppUtils.callState.showCallEnded = 0;
        AppUtils.rateScreenCounter = 1;
        LiveAudioCallActivity a = open();
        a.eventHandler.onUserOffline(1, 0);
        assertNull(endedTo(a));
        assertEquals(1, AppUtils.rateScreenCounter);
        AppUtils.callState.showCallEnded = 1;
        AppUtils.rateScreenCounter = 0;
        a = open();
        a.eventHandler.onUserOffline(1, 0);
        assertNull(endedTo(a));
    }
}
