/*
 * Robolectric tests that start Activity_moreapp with the EN_APP and TITLE extras. They check the
 * toolbar title, the list's row count with and without EN_APP, the first header and app rows, the
 * store intent that a tap on an app row starts, and the status and navigation bar colours.
 */
package com.norritec.more_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.ftpclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_moreappTest {

    /**
     * setup() runs the activity through create, start and resume, so the list and toolbar are
     * filled before any assertion. Passing true for EN_APP leaves the disabled app out, as the two
     * counts in these tests show.
     */
    private static Activity_moreapp open(boolean enabledOnly) {
        Intent intent = new Intent().putExtra("EN_APP", enabledOnly).putExtra("TITLE", "Our apps");
        return Robolectric.buildActivity(Activity_moreapp.class, intent).setup().get();
    }

    @Test
    public void listsTheSectionsAndATapOpensTheStorePage() {
        Activity_moreapp activity = open(true);
        assertEquals("Our apps", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        ListView lv = activity.findViewById(R.id.moreapp_lv);
        // 8 sections (the one with only a disabled app is left out) and 26 apps
        assertEquals(34, lv.getAdapter().getCount());
        // populateItems lays the adapter's rows out as children of the list, so that getChildAt
        // can return them.
        shadowOf(lv).populateItems();
        assertEquals("Utilities", ((TextView) lv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Position 1 is the first app row, directly below the Utilities header at position 0.
        View row = lv.getChildAt(1);
        assertEquals("Secure delete", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_description)).getText().toString().startsWith("Delete files"));
        assertEquals(R.drawable.moreapp_secure_delete,
                shadowOf(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());

        shadowOf(lv).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.example.securedelete", started.getDataString());

        // a section header opens nothing
        shadowOf(lv).performItemClick(3);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutEnabledOnlyTheDisabledAppIsListedToo() {
        // 36 is 34 plus the disabled app and the one section that only it fills.
        assertEquals(36, ((ListView) open(false).findViewById(R.id.moreapp_lv)).getAdapter().getCount());
    }

    @Test
    public void barColoursAreSetWhereTheLayoutHasMain() {
        Activity_moreapp activity = open(true);
        assertEquals(activity.getColor(R.color.colorPrimaryDark), activity.getWindow().getStatusBarColor());
        assertEquals(activity.getColor(android.R.color.transparent), activity.getWindow().getNavigationBarColor());
    }
}
