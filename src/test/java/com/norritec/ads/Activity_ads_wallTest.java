/*
 * Robolectric tests of the ad wall activity. Each test starts the activity with intent extras: the
 * close-button delay, the row change interval, the preferred packages and whether only English ads
 * are kept. It then reads the activity's public row, title and count fields to check the layout,
 * the row changes, the store link and the close row. Every test builds its own activity through an
 * ActivityController and destroys it at the end, and the timed test sleeps in real time and then
 * idles the main looper.
 */
package com.norritec.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.norritec.ftpclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import common.AdItem;

@RunWith(RobolectricTestRunner.class)
public class Activity_ads_wallTest {

    /**
     * Copies the text of the first count title views into an array, so that two snapshots taken at
     * different times can be compared row by row.
     */
    private static String[] titles(Activity_ads_wall wall) {
        String[] t = new String[wall.count];
        for (int i = 0; i < wall.count; i++) {
            t[i] = wall.titles[i].getText().toString();
        }
        return t;
    }

    @Test
    public void rowsRotateAndTheCloseButtonAppearsAfterTheDelay() throws Exception {
        // Both delays are given in seconds, as the 1 s and 2 s timings checked below show. The two
        // preferred packages are expected in the first two rows, in the order given.
        Intent intent = new Intent().putExtra("DelayCloseButton", 1).putExtra("TimerIntervalChange", 2)
                .putExtra("PreferPackageArray", new String[]{"com.example.sdrefresh", "com.example.rccircuit"});
        ActivityController<Activity_ads_wall> controller = Robolectric.buildActivity(Activity_ads_wall.class, intent).setup();
        Activity_ads_wall wall = controller.get();
        // 15 dp + 50 dp a row, 32 dp left for the close row
        float dpHeight = wall.getResources().getDisplayMetrics().heightPixels / wall.getResources().getDisplayMetrics().density;
        // For example, a screen 640 dp tall gives (640 - 32) / 65 = 9.35, which the cast truncates
        // to 9 rows.
        assertEquals((int) ((dpHeight - 32) / 65.0), wall.count);
        assertTrue(wall.count > 2);
        String[] first = titles(wall);
        assertEquals("SD Refresh", first[0]);
        assertEquals("RC Circuit", first[1]);
        // The set is as large as count only when no title appears twice, so no ad may fill two
        // rows at once.
        assertEquals(wall.count, new HashSet<>(Arrays.asList(first)).size());
        View close = wall.findViewById(R.id.ll_close);
        assertEquals(View.GONE, close.getVisibility());

        // Back is swallowed while the wall is shown, so the activity must not finish.
        wall.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(wall.isFinishing());

        // the close row shows after 1 s and the rows change at 2 s (the next change is at 4 s)
        Thread.sleep(1500);
        // Idling runs what has been queued on the main looper, so the close row's visibility
        // change is applied before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, close.getVisibility());
        // After 3 s in all, the 2 s change has run once and the 4 s change has not run yet.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        String[] next = titles(wall);
        assertEquals(wall.count, new HashSet<>(Arrays.asList(next)).size());
        for (int i = 0; i < wall.count; i++) {
            // Every row must show a different title than before, so shuffling the same titles
            // between rows would not pass.
            assertNotEquals(first[i], next[i]);
        }

        // Clicking the close row ends the wall with RESULT_OK.
        close.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(wall).getResultCode());
        assertTrue(wall.isFinishing());
        controller.destroy();
    }

    @Test
    public void tappingARowOpensTheStorePageOfItsAd() {
        ActivityController<Activity_ads_wall> controller = Robolectric.buildActivity(Activity_ads_wall.class).setup();
        Activity_ads_wall wall = controller.get();
        assertEquals(View.GONE, wall.findViewById(R.id.ll_close).getVisibility());
        // A row's tag is an index into the ad list, used here to find which ad row 2 shows and to
        // match its title.
        wall.rows[2].performClick();
        AdItem shown = (AdItem) ((ArrayList) wall.adsData.h).get((Integer) wall.rows[2].getTag());
        assertEquals(wall.titles[2].getText().toString(), shown.title);
        // The store page is opened as an ACTION_VIEW of a market details URI built from the ad's
        // package name.
        Intent started = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=" + shown.packageName, started.getDataString());
        controller.destroy();
    }

    @Test
    public void englishOnlyLeavesOutTheChineseAdsAndZeroDelayShowsCloseAtOnce() {
        // With PackageEnglishOnly false all 22 ads are kept, while the default run keeps 20. A
        // delay of 0 shows the close row at once, without any idling.
        ActivityController<Activity_ads_wall> all = Robolectric.buildActivity(Activity_ads_wall.class,
                new Intent().putExtra("PackageEnglishOnly", false).putExtra("DelayCloseButton", 0)).setup();
        assertEquals(22, ((ArrayList) all.get().adsData.h).size());
        assertEquals(View.VISIBLE, all.get().findViewById(R.id.ll_close).getVisibility());
        all.destroy();

        ActivityController<Activity_ads_wall> english = Robolectric.buildActivity(Activity_ads_wall.class).setup();
        assertEquals(20, ((ArrayList) english.get().adsData.h).size());
        english.destroy();
    }
}
