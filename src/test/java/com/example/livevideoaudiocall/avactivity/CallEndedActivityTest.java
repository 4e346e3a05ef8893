/*
 * A single Robolectric test checks that CallEndedActivity shows its title and a suggestion line
 * whose second colour span covers only "Successfully", that rating opens the store page for the
 * app's own package, and that the back icon finishes the screen.
 */
package com.example.livevideoaudiocall.avactivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.apptrend.multiple.videopopup.player.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallEndedActivityTest {

    @Test public void showsColouredTextRatesInStoreAndBackIconLeaves() {
        CallEndedActivity a = Robolectric.buildActivity(CallEndedActivity.class).setup().get();
        assertEquals("Live Video Call", a.title_tv.getText().toString());
        Spanned s = (Spanned) a.suggestion_tv.getText();
        assertEquals("Call Ended Successfully", s.toString());
        // Index 1 is the second ForegroundColorSpan on the text.
        ForegroundColorSpan green = s.getSpans(0, s.length(), ForegroundColorSpan.class)[1];
        assertEquals(0xFF00D80A, green.getForegroundColor());
        assertEquals("Successfully", s.subSequence(s.getSpanStart(green), s.getSpanEnd(green)).toString());
        a.findViewById(R.id.iv_rate_us).performClick();
        // The market URI carries the package name, so the store opens this app's own page.
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
