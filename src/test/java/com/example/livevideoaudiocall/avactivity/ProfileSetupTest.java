/*
 * Robolectric tests walk the first-run profile setup: name, interest, age, then country, each
 * saving its answer to my_pref_av and starting the next screen, with country leading to
 * MainActivity. The name screen first shows an ad and a privacy dialog; accepting keeps the screen
 * and closing finishes it. While the profile editor is alive, the name screen shows no dialog and
 * every setup screen saves and finishes without starting another.
 */
package com.example.livevideoaudiocall.avactivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import app.util.ads.AdManager;
import com.apptrend.multiple.videopopup.player.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {
    /**
     * Runs a screen through setup with no launching intent.
     */
    static <T extends Activity> T open(Class<T> c) { return Robolectric.buildActivity(c).setup().get(); }
    /**
     * Short class name of the next started activity, or null; reading it consumes the intent.
     */
    static String next(Activity a) { Intent i = shadowOf(a).getNextStartedActivity(); return i == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", ""); }
    /**
     * String.valueOf turns any stored type into text, so an int 30 gives "30" and a missing key
     * gives "null".
     */
    static String pref(Activity a, String k) { return String.valueOf(a.getSharedPreferences("my_pref_av", 0).getAll().get(k)); }

    @Test public void policyDialogAcceptStaysCloseDeclines() {
        // The first pass taps accept and the screen stays; the second taps close and the screen
        // finishes.
        for (int accept = 1; accept >= 0; accept--) {
            // The static ad counter must rise by exactly one for each open of the name screen.
            int ads = AdManager.adsShown;
            YourNameActivity a = open(YourNameActivity.class);
            assertEquals(ads + 1, AdManager.adsShown);
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadedUrl());
            d.findViewById(accept == 1 ? R.id.iv_accept : R.id.iv_close_dialog).performClick();
            assertFalse(d.isShowing());
            assertEquals(accept == 0, a.isFinishing());
        }
    }

    @Test public void setupSavesEachAnswerAndEndsOnMain() {
        YourNameActivity name = open(YourNameActivity.class);
        // The DONE action submits the name, which is saved trimmed.
        name.nameInput.setText(" Ann ");
        name.nameInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Ann", pref(name, "USERNAME"));
        assertEquals("SelectInterestedActivity", next(name));
        SelectInterestedActivity interest = open(SelectInterestedActivity.class);
        interest.findViewById(R.id.tv_girl).performClick();
        assertEquals("Girl", pref(name, "INTERESTED_TYPE"));
        assertEquals("SelectAgeActivity", next(interest));
        SelectAgeActivity age = open(SelectAgeActivity.class);
        age.agePicker.setValue(30);
        age.findViewById(R.id.iv_next).performClick();
        assertEquals("30", pref(name, "USERAGE"));
        assertEquals("SelectCountryActivity", next(age));
        SelectCountryActivity country = open(SelectCountryActivity.class);
        // Picker value 3 stores both the index 3 and the country name United Kingdom.
        country.countryPicker.setValue(3);
        country.findViewById(R.id.iv_next).performClick();
        assertEquals("3", pref(name, "COUNTRYINDEX"));
        assertEquals("United Kingdom", pref(name, "USERCOUNTRY"));
        assertEquals("MainActivity", next(country));
        // Every setup screen finishes once it has moved on.
        assertTrue(name.isFinishing() && interest.isFinishing() && age.isFinishing() && country.isFinishing());
        // Reopened screens show the saved country index and name.
        assertEquals(3, open(SelectCountryActivity.class).countryPicker.getValue());
        assertEquals("Ann", open(YourNameActivity.class).nameInput.getText().toString());
    }

    @Test public void fromProfileEachScreenSavesAndReturnsToEditor() {
        ActivityController<EditProfileActivity> editor = Robolectric.buildActivity(EditProfileActivity.class).setup();
        try {
            editor.get().findViewById(R.id.ly_edit_name).performClick();
            YourNameActivity name = Robolectric.buildActivity(YourNameActivity.class, shadowOf(editor.get()).getNextStartedActivity()).setup().get();
            assertNull(ShadowDialog.getLatestDialog());
            // The name screen was opened from the editor, so it shows no policy dialog and next
            // can be clicked at once.
            name.nextImage.performClick();
            SelectInterestedActivity interest = open(SelectInterestedActivity.class);
            interest.findViewById(R.id.tv_boy).performClick();
            assertEquals("Boy", pref(name, "INTERESTED_TYPE"));
            SelectAgeActivity age = open(SelectAgeActivity.class);
            // Age and country are left untouched; with the country picker at its starting value,
            // India is saved.
            age.findViewById(R.id.iv_next).performClick();
            SelectCountryActivity country = open(SelectCountryActivity.class);
            country.findViewById(R.id.iv_next).performClick();
            for (Activity a : new Activity[] {name, interest, age, country}) {
                assertTrue(a.isFinishing());
                assertNull(next(a));
            }
            assertEquals("India", pref(name, "USERCOUNTRY"));
        } finally {
            // The editor is destroyed in finally so it does not outlive this test.
            editor.pause().stop().destroy();
        }
    }

    @Test public void backButtonsLeaveTheirScreens() {
        // Each back icon finishes its screen.
        for (Activity a : new Activity[] {open(SelectInterestedActivity.class), open(SelectAgeActivity.class), open(SelectCountryActivity.class)}) {
            a.findViewById(R.id.iv_back).performClick();
            assertTrue(a.isFinishing());
        }
    }
}
