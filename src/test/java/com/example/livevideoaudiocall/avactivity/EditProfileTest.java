/*
 * Robolectric tests cover EditProfileActivity: the profile values it shows from my_pref_av, the
 * rows that open each setup screen, the storage-permission then chooser flow for a profile photo,
 * and a rate dialog whose timing is kept in preferences. The helpers click, name, png, width and
 * prefs come from HomeSettingsTest. The static EditProfileActivity.instance is cleared after each
 * test so an editor from one test does not carry into the next.
 */
package com.example.livevideoaudiocall.avactivity;

import static com.apptrend.multiple.videopopup.player.R.id.*;
import static com.example.livevideoaudiocall.avactivity.HomeSettingsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import app.util.AppUtils;
import java.io.ByteArrayInputStream;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @After public void reset() { EditProfileActivity.instance = null; }

    static String shown(EditProfileActivity e) {
        // Joins the four shown fields with spaces, for example "Ann 30 Girl Peru".
        return e.tvEditName.getText() + " " + e.tvEditAge.getText() + " " + e.tvEditInterest.getText() + " " + e.tvEditCountry.getText();
    }

    @Test public void showsValuesRowsOpenSetupNewValueShowsBackLeaves() {
        prefs().edit().putString("USERNAME", "Ann").putInt("USERAGE", 30).putString("INTERESTED_TYPE", "Girl").putString("USERCOUNTRY", "Peru").apply();
        var c = Robolectric.buildActivity(EditProfileActivity.class).setup();
        EditProfileActivity e = c.get();
        assertEquals("Ann 30 Girl Peru", shown(e));
        String s = "";
        Intent i = null;
        // name trims each row's intent to its short screen name and the FROM extra is appended, so
        // only the name row carries PROFILE and the others give null; i keeps the last intent, the
        // interest one, for the next step.
        for (int id : new int[] {ly_edit_name, ly_edit_age, ly_edit_country, ly_edit_interest}) s += name(i = click(e, id)) + i.getStringExtra("FROM") + " ";
        assertEquals("YourNamePROFILE SelectAgenull SelectCountrynull SelectInterestednull ", s);
        // Launches the interest screen with the editor's intent and picks Boy, which finishes it.
        Activity in = Robolectric.buildActivity(SelectInterestedActivity.class, i).setup().get();
        in.findViewById(tv_boy).performClick();
        assertTrue(in.isFinishing());
        // Pause then resume makes the editor reread preferences, so Girl becomes Boy.
        c.pause().resume();
        assertEquals("Ann 30 Boy Peru", shown(e));
        // The back icon starts nothing and finishes the editor.
        assertNull(click(e, iv_back));
        assertTrue(e.isFinishing());
    }

    @Test public void photoNeedsStorageGrantPickedImageIsStoredAndShown() {
        EditProfileActivity e = Robolectric.setupActivity(EditProfileActivity.class);
        e.findViewById(iv_edit_profile).performClick();
        var r = shadowOf(e).getLastRequestedPermission();
        // Tapping the photo asks for both storage permissions under request code 21.
        assertEquals(21, r.requestCode);
        String[] p = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        assertArrayEquals(p, r.requestedPermissions);
        // Consumes any pending for-result intent so the null check below sees only what the denial
        // produced.
        shadowOf(e).getNextStartedActivityForResult();
        // -1 is PackageManager.PERMISSION_DENIED; a denial must not open the picker.
        e.onRequestPermissionsResult(21, p, new int[] {-1, -1});
        assertNull(shadowOf(e).getNextStartedActivityForResult());
        shadowOf(e.getApplication()).grantPermissions(p);
        // 0 is PERMISSION_GRANTED; with the grant a chooser opens under request code 2121.
        e.onRequestPermissionsResult(21, p, new int[] {0, 0});
        var f = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(2121, f.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, f.intent.getAction());
        Uri u = Uri.parse("content://pics/1");
        // The content URI serves a blank 9x6 PNG.
        shadowOf(e.getContentResolver()).registerInputStreamSupplier(u, () -> new ByteArrayInputStream(Base64.decode(png(9, 6), 0)));
        // A cancelled result must store nothing, even with data attached.
        e.onActivityResult(2121, Activity.RESULT_CANCELED, new Intent().setData(u));
        assertEquals("", prefs().getString("USERPROFILE", ""));
        e.onActivityResult(2121, Activity.RESULT_OK, new Intent().setData(u));
        // The stored Base64 image keeps its 9 px width, while the bitmap the view shows is
        // expected to be 6 px wide.
        byte[] b = Base64.decode(prefs().getString("USERPROFILE", ""), 0);
        assertEquals(9, BitmapFactory.decodeByteArray(b, 0, b.length).getWidth());
        assertEquals(6, width(e.ivEditProfile));
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) public void captureAfterRestartIsStoredAndNonImageIsIgnored() {
        var c = Robolectric.buildActivity(EditProfileActivity.class).setup();
        Uri u = Uri.parse("content://pics/1");
        // Two bytes do not decode as an image, so the result is ignored and nothing is stored.
        shadowOf(c.get().getContentResolver()).registerInputStreamSupplier(u, () -> new ByteArrayInputStream(new byte[] {1, 2}));
        c.get().onActivityResult(2121, Activity.RESULT_OK, new Intent().setData(u));
        assertEquals("", prefs().getString("USERPROFILE", ""));
        // photoUri is set and the activity recreated; the later result with null data can only
        // find the photo if the value survived the restart.
        c.get().photoUri = u;
        c.recreate();
        shadowOf(c.get().getContentResolver()).registerInputStreamSupplier(u, () -> new ByteArrayInputStream(Base64.decode(png(9, 6), 0)));
        c.get().onActivityResult(2121, Activity.RESULT_OK, null);
        byte[] b = Base64.decode(prefs().getString("USERPROFILE", ""), 0);
        assertEquals(9, BitmapFactory.decodeByteArray(b, 0, b.length).getWidth());
    }

    /**
     * Opens a fresh editor and returns the dialog it showed, or null when the count of shown
     * dialogs did not grow.
     */
    static Dialog open() {
        int n = ShadowDialog.getShownDialogs().size();
        Robolectric.setupActivity(EditProfileActivity.class);
        return ShadowDialog.getShownDialogs().size() > n ? ShadowDialog.getLatestDialog() : null;
    }

    /**
     * With showRate 2 and a stored position of 5, the first open shows nothing and resets the
     * position to 0; after that every second open shows the dialog. The close icon keeps that
     * cycle going, while rating stops every later dialog.
     */
    @Test public void rateDialogOnEveryShowRateThOpenUntilRated() {
        AppUtils.callState.showRate = 2;
        prefs().edit().putInt("RateAlertPosition", 5).apply();
        assertNull(open());
        assertEquals(0, prefs().getInt("RateAlertPosition", -1));
        assertNull(open());
        Dialog d = open();
        d.findViewById(iv_close).performClick();
        assertFalse(d.isShowing());
        assertNull(open());
        d = open();
        d.findViewById(tv_rate_us).performClick();
        assertFalse(d.isShowing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        assertNull(open());
        assertNull(open());
    }
}
