/*
 * Robolectric tests, run with native graphics so bitmaps really encode and decode, check that each
 * home button opens its screen, that the age range screen saves its pickers, that settings reloads
 * its profile on resume and that every settings row starts the expected intent, and that the
 * privacy screen loads its bundled page. The static helpers here are shared with EditProfileTest.
 */
package com.example.livevideoaudiocall.avactivity;

import static com.apptrend.multiple.videopopup.player.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ImageView;
import com.apptrend.multiple.videopopup.player.R;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSettingsTest {
    /**
     * The app's preferences file, opened with mode 0 (private).
     */
    static SharedPreferences prefs() { return RuntimeEnvironment.getApplication().getSharedPreferences("my_pref_av", 0); }

    /**
     * Clicks a view and returns the next intent the activity started, or null when it started
     * none; each call consumes that intent.
     */
    public static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    public static String name(Intent i) {
        // The greedy regex removes everything up to the last dot, and "Activity" is also dropped,
        // so .SettingsActivity gives Settings; "+gift" is added when FROM_GIFT is true.
        return i.getComponent().getShortClassName().replaceAll(".*\\.|Activity", "") + (i.getBooleanExtra("FROM_GIFT", false) ? "+gift" : "");
    }

    /**
     * Compresses a blank w by h ARGB bitmap to PNG and returns it as Base64 with default flags,
     * the form the app keeps under USERPROFILE.
     */
    static String png(int w, int h) {
        var out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), 0);
    }

    /**
     * Width of the bitmap an ImageView shows; the cast fails if the drawable is not a
     * BitmapDrawable.
     */
    static int width(ImageView v) { return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth(); }

    @Test public void homeOpensEachScreenBackOpensExit() {
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        String s = "";
        for (int id : new int[] {ly_video_call, ly_audio_call, ly_call_advice, ly_gifts, iv_settings, ly_age_range}) s += name(click(m, id)) + " ";
        assertEquals("SelectVideoCall LiveAudioCall CallAdvice AV_TrendingApp+gift Settings SelectAgeRange ", s);
        // System back on the home screen opens AV_TrendingApp.
        m.onBackPressed();
        assertEquals("AV_TrendingApp", name(shadowOf(m).getNextStartedActivity()));
    }

    @Test public void ageRangeIsKept() {
        SelectAgeRangeActivity a = Robolectric.setupActivity(SelectAgeRangeActivity.class);
        // A minimum of 40 and a maximum of 25 are saved swapped, as 25-40.
        a.minAgePicker.setValue(40);
        a.maxAgePicker.setValue(25);
        a.findViewById(iv_next).performClick();
        assertTrue(a.isFinishing());
        assertEquals("25-40", prefs().getInt("AGE_RANGE_MIN", 0) + "-" + prefs().getInt("AGE_RANGE_MAX", 0));
    }

    @Test public void settingsShowsProfileOnResumeAndEachRowWorks() {
        prefs().edit().putString("USERNAME", "Ann").putInt("USERAGE", 30).putString("USERCOUNTRY", "Peru").putString("USERPROFILE", png(9, 6)).apply();
        var c = Robolectric.buildActivity(SettingsActivity.class).setup();
        var s = c.get();
        assertEquals("Ann 30 Peru", s.nameText.getText() + " " + s.ageText.getText() + " " + s.countryText.getText());
        assertEquals(6, width(s.profileImage));
        // Bob is read on resume, while the unreadable USERPROFILE value leaves the earlier 6 px
        // image in place.
        prefs().edit().putString("USERNAME", "Bob").putString("USERPROFILE", "%bad%").apply();
        c.pause().resume();
        assertEquals("Bob", s.nameText.getText().toString());
        assertEquals(6, width(s.profileImage));
        Intent share = click(s, ly_share_app);
        // The share text is the app's share string, a blank line and the store link for this
        // package.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(s.getString(R.string.share_text) + "\n\nhttps://play.google.com/store/apps/details?id=" + s.getPackageName(),
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("About", name(click(s, ly_about)));
        assertEquals("PrivacyPolicy", name(click(s, ly_policy)));
        assertEquals("market://details?id=" + s.getPackageName(), click(s, ly_rate_app).getDataString());
        // More-apps starts no intent and shows a toast instead.
        assertNull(click(s, ly_more_app));
        assertEquals("Oops! No More App Found", ShadowToast.getTextOfLatestToast());
        assertEquals("EditProfile", name(click(s, ly_edit_profile)));
        // The back icon opens AV_TrendingApp and leaves settings unfinished.
        assertEquals("AV_TrendingApp", name(click(s, iv_back)));
        assertFalse(s.isFinishing());
    }

    @Test public void privacyShowsPage() {
        Activity p = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) p.findViewById(webView)).getLastLoadedUrl());
    }
}
