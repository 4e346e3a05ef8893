/*
 * Runs the advice screens under Robolectric. Every activity named in LINKS is opened, each of its
 * image views is clicked and the screen it starts is checked, and the back view must finish it.
 * RoomActivity is then tested against a remote config read from the properties file named by the
 * remoteconfig.file system property, which config points at a new temporary file.
 */
package com.example.livevideoaudiocall.av_advice;

import static com.apptrend.multiple.videopopup.player.R.id.*;
import static com.example.livevideoaudiocall.avactivity.HomeSettingsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.widget.TextView;
import app.config.AppConfig;
import java.nio.file.Files;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class AdviceRoomsTest {
    /**
     * Kept so that restore can put back whatever path a test changes; the default applies when the
     * property is unset.
     */
    final String saved = System.getProperty("remoteconfig.file", "stubs/remote-config.properties");

    /**
     * callStatus is static and CompleteListener sets it to "0", so it is cleared before each test.
     */
    @Before public void reset() { AppConfig.callStatus = ""; }

    @After public void restore() { System.setProperty("remoteconfig.file", saved); }

    static void config(String values) throws Exception {
        java.io.File file = Files.writeString(Files.createTempFile("rcfg", null), values).toFile();
        file.deleteOnExit();
        System.setProperty("remoteconfig.file", file.toString());
    }

    /**
     * Each row holds a screen name, then pairs of clicked view id and expected target screen name;
     * a row with only a name has nothing to click but back.
     */
    static final Object[][] LINKS = {
        {"CallAdvice", iv_adv_banner1, "Banner1", iv_adv_banner2, "Banner2", iv_adv_banner3, "Banner3", iv_adv_banner4,
            "Banner1_a1", iv_join_call_room1, "JoinCallRoom", iv_join_call_room2, "JoinCallRoom", iv_join_call_room3, "JoinCallRoom"},
        {"Banner1", iv_banner1_a1, "Banner1_a1", iv_banner1_b1, "Banner1_a2", iv_banner1_c1, "Banner1_c1"},
        {"Banner1_a1", iv_banner1_a2, "Banner1_a2"}, {"Banner1_a2", iv_banner1_a3, "Room"}, {"Banner1_c1"},
        {"Banner2", iv_banner2_a1, "Banner2_a1", iv_banner2_b1, "Banner2_b1"},
        {"Banner2_a1", iv_banner2_a21, "Banner1_a1", iv_banner2_a22, "Banner1_c1"},
        {"Banner2_b1", iv_banner2_b21, "Banner1_a1", iv_banner2_b22, "Banner1_a2"}, {"Banner3", iv_banner3, "Room"},
        {"JoinCallRoom", iv_join_room1, "Room", iv_join_room2, "Room", iv_join_room3, "Room"}, {"Room"}};

    @Test public void eachImageOpensItsScreenAndBackLeaves() throws Exception {
        for (Object[] l : LINKS) {
            // The class is found by name as this package, then the row's name, then Activity, so
            // Banner1 becomes Banner1Activity.
            Activity a = Robolectric.setupActivity(Class.forName(getClass().getPackage().getName() + "." + l[0] + "Activity").asSubclass(Activity.class));
            for (int i = 1; i < l.length; i += 2) assertEquals(l[i + 1], name(click(a, (Integer) l[i])));
            assertFalse(a.isFinishing());
            assertNull(click(a, iv_back));
            assertTrue(a.isFinishing());
        }
    }

    /**
     * Clicks a room, expects the fetch's progress dialog, waits for it to close, and returns the
     * latest dialog: the blocked dialog if one followed, otherwise the closed progress dialog.
     */
    static Dialog tap(RoomActivity r, int room) throws Exception {
        r.findViewById(room).performClick();
        Dialog p = ShadowDialog.getLatestDialog();
        assertTrue(p.isShowing());
        Wait.until(() -> !p.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test public void eachRoomFetchesThenOpensVideoCallOrSaysFetchFailed() throws Exception {
        config("call_status=1");
        RoomActivity r = Robolectric.setupActivity(RoomActivity.class);
        for (int room : new int[] {ly_room1, ly_room2, ly_room3, ly_room4}) {
            tap(r, room);
            assertEquals("SelectVideoCall", name(shadowOf(r).getNextStartedActivity()));
        }
        // A path that does not exist makes the fetch fail, so the toast appears and no screen is
        // started.
        System.setProperty("remoteconfig.file", "/nonexistent");
        tap(r, ly_room4);
        assertEquals("oops, something went wrong, please try later", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(r).getNextStartedActivity());
    }

    static String texts(Dialog d) {
        String s = "";
        for (int id : new int[] {tv_title, tv_msg, tv_ok}) s += ((TextView) d.findViewById(id)).getText() + ";";
        return s;
    }

    @Test public void closedCallsShowConfigDialogOnceButtonOpensUrlElseCloses() throws Exception {
        config("call_status=0\ndialog_title=Shut\ndialog_message=Later\ndialog_button_text=Go\naction_url=http://x.example/");
        var c = Robolectric.buildActivity(RoomActivity.class).setup();
        RoomActivity r = c.get();
        Dialog d = tap(r, ly_room2);
        assertEquals("Shut;Later;Go;", texts(d));
        assertNull(shadowOf(r).getNextStartedActivity());
        d.findViewById(tv_ok).performClick();
        assertEquals("http://x.example/", shadowOf(r).getNextStartedActivity().getDataString());
        // The button opens the action URL but leaves the dialog showing.
        assertTrue(d.isShowing());
        int n = ShadowDialog.getShownDialogs().size();
        // Pausing and resuming must show no new dialog, since the pending message is shown only
        // once.
        c.pause().resume();
        assertEquals(n, ShadowDialog.getShownDialogs().size());
        config("call_status=0");
        d = tap(r, ly_room3);
        // Without the title, message and button keys the dialog shows these fallback texts, and
        // its button only closes it.
        assertEquals("Note;Something Went Wrong;ok;", texts(d));
        d.findViewById(tv_ok).performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(r).getNextStartedActivity());
    }
}
