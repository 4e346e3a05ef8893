/*
 * Drives the trending-app screens under Robolectric, checking what their lists show and where taps
 * lead. Each test builds an activity, reads rows through the helpers, taps views and compares the
 * next started intent's data or target class. The helpers rely on the stub RecyclerView's shape:
 * one container holding rows of cells.
 */
package com.example.livevideoaudiocall.avtrendingapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.apptrend.multiple.videopopup.player.R;
import com.example.livevideoaudiocall.avactivity.*;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class TrendingAppsTest {
    /**
     * Child 0 is the stub list's vertical container, so its child r is row r, and the stub pads
     * that row's cells to the span count.
     */
    static ViewGroup row(RecyclerView list, int r) { return (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(r); }
    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }
    /**
     * Robolectric removes each started intent as it is read, so each call takes the next one; with
     * none left the call gets null.
     */
    static String next(Activity a) { return shadowOf(a).getNextStartedActivity().getDataString(); }

    @Test public void startScreenListsDefaultAppsWithIconsAndOpensStore() throws Exception {
        host.Servers.start();
        AV_GetStartedActivity a = Robolectric.buildActivity(AV_GetStartedActivity.class).setup().get();
        assertEquals(3, ((ViewGroup) a.recyclerView.getChildAt(0)).getChildCount());
        View item = row(a.recyclerView, 1).getChildAt(0);
        assertEquals("Music Player", text(item, R.id.tv_title));
        assertEquals("Play your songs offline", text(item, R.id.tv_app_des));
        assertTrue(text(item, R.id.tv_star).matches("4\\.[1-9] \\| Free"));
        ImageView logo = item.findViewById(R.id.iv_logo);
        // The logo appears after setup returns, so the main looper is run until a drawable is set.
        Wait.until(() -> logo.getDrawable() != null);
        item.performClick();
        assertEquals("market://details?id=com.example.musicplayer", next(a));
    }

    @Test public void getStartedOpensNameScreenThenMainOnceSetUp() {
        // Round 1 expects MainActivity only because round 0 set MainActivity up, so the rounds
        // must run in this order.
        for (int round = 0; round < 2; round++) {
            AV_GetStartedActivity a = Robolectric.buildActivity(AV_GetStartedActivity.class).setup().get();
            a.getStartedText.performClick();
            assertTrue(a.isFinishing());
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals((round == 0 ? YourNameActivity.class : MainActivity.class).getName(), i.getComponent().getClassName());
            Robolectric.buildActivity(MainActivity.class).setup();
        }
    }

    @Test public void giftListShowsTrendingGridAndBackReturns() {
        AV_TrendingAppActivity a = Robolectric.buildActivity(AV_TrendingAppActivity.class,
                new Intent().putExtra("FROM_GIFT", true)).setup().get();
        assertEquals(View.VISIBLE, a.backButton.getVisibility());
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        // Spacer cells pad a short row, so a row's child count is the span count, three here, not
        // its number of apps.
        assertEquals(3, row(a.trendingList, 0).getChildCount());
        assertEquals("GIF Maker", text(row(a.trendingList, 1).getChildAt(0), R.id.tv_title));
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test public void exitScreenFromMainBackRatesNoReturnsYesCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        // Builds the exit screen from the intent that main's back press started.
        AV_TrendingAppActivity a = Robolectric.buildActivity(AV_TrendingAppActivity.class, exit).setup().get();
        assertEquals(View.GONE, a.backButton.getVisibility());
        assertEquals(View.VISIBLE, a.bottomLayout.getVisibility());
        assertEquals("Photo Editor", text(row(a.trendingList, 0).getChildAt(0), R.id.tv_title));
        a.findViewById(R.id.tv_rate_us).performClick();
        assertEquals("market://details?id=" + a.getPackageName(), next(a));
        a.findViewById(R.id.tv_no).performClick();
        assertTrue(a.isFinishing());
        // Answering no must leave main running; only yes may finish it.
        assertFalse(main.isFinishing());
        a.findViewById(R.id.tv_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test public void rowWithoutDescriptionIsNamedRatedAndOpensAndEmptyListHasNoRows() throws Exception {
        AV_GetStartedActivity a = Robolectric.buildActivity(AV_GetStartedActivity.class).setup().get();
        // One app with no description must still bind a title, a rating ending in Free and a store
        // link.
        a.adapter.setApps(new JSONArray("[{\"app_name\":\"X\",\"app_id\":\"x.y\"}]"));
        assertEquals("X", text(row(a.recyclerView, 0), R.id.tv_title));
        assertTrue(text(row(a.recyclerView, 0), R.id.tv_star).endsWith(" | Free"));
        row(a.recyclerView, 0).getChildAt(0).performClick();
        assertEquals("market://details?id=x.y", next(a));
        a.adapter.setApps(new JSONArray());
        // With an empty array the stub builds no row at all, so the container has no children.
        assertEquals(0, ((ViewGroup) a.recyclerView.getChildAt(0)).getChildCount());
    }
}
