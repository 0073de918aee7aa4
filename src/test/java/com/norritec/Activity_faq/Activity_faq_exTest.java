/*
 * Robolectric tests of the FAQ topic list. Each of its five rows must start Activity_webview with
 * the matching English asset page and the title FAQ, and each of those pages must exist and be
 * non-empty. English pages are served both when the device language has no pages and when English
 * was chosen in the language screen. A FAQ_SPECIFY_POS extra opens that topic at once and closes
 * the list, while a position past the last row opens nothing and keeps the list open.
 */
package com.norritec.Activity_faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.norritec.common.Activity_webview;
import com.norritec.ftpclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class Activity_faq_exTest {

    /**
     * The expected asset path for each row, in list order; the array index is the row position
     * that gets tapped.
     */
    private static final String[] PAGES = {
            "faq/faq_add_a_stie/faq_add_a_site_en.htm", "faq/faq_download/faq_download_en.htm",
            "faq/faq_upload/faq_upload_en.htm", "faq/fail_to_connect/faq_fail_to_connect_en.htm",
            "faq/restore_inapp/faq_restore_inapp_en.htm"};

    private static Intent faqIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), Activity_faq_ex.class);
    }

    /**
     * setup takes the activity through create, start and resume, so the list is laid out and can
     * be clicked.
     */
    private static Activity_faq_ex open() {
        return Robolectric.buildActivity(Activity_faq_ex.class, faqIntent()).setup().get();
    }

    /** The page that the first topic opens. */
    private static String firstPage() {
        Activity_faq_ex activity = open();
        // Taps row 0 and returns the html extra of the intent that tap started.
        shadowOf((ListView) activity.findViewById(R.id.lv)).performItemClick(0);
        return shadowOf(activity).getNextStartedActivity().getStringExtra("html");
    }

    @Test
    public void eachTopicOpensItsPage() throws Exception {
        Activity_faq_ex activity = open();
        ListView lv = activity.findViewById(R.id.lv);
        // Five rows, equal to PAGES.length, so the loop below covers every topic.
        assertEquals(5, lv.getAdapter().getCount());
        for (int i = 0; i < PAGES.length; i++) {
            shadowOf(lv).performItemClick(i);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Activity_webview.class.getName(), started.getComponent().getClassName());
            assertEquals(PAGES[i], started.getStringExtra("html"));
            assertEquals("FAQ", started.getStringExtra("title"));
            // Opening the asset and reading one byte proves the page is in the assets and is not
            // empty, since read returns -1 only at the end of the stream.
            try (InputStream page = activity.getAssets().open(PAGES[i])) {
                assertTrue(page.read() != -1);
            }
        }
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aDeviceLanguageNotOfferedGetsTheEnglishPages() {
        // With the device set to German, the first row still gives the _en page.
        assertEquals(PAGES[0], firstPage());
    }

    @Test
    public void englishChosenInTheLanguageScreenGetsTheEnglishPages() {
        // Seeds the same prefs file and key that the language screen writes; Activity_langTest
        // shows that 1 is the English row.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE)
                .edit().putInt("PREF_LOCALE_new2", 1).commit();
        assertEquals(PAGES[0], firstPage());
    }

    @Test
    public void specifiedPositionOpensThatTopicAtOnce() {
        Activity_faq_ex activity = Robolectric.buildActivity(Activity_faq_ex.class,
                faqIntent().putExtra("FAQ_SPECIFY_POS", 4)).setup().get();
        // Position 4, the last topic, starts its page during setup, and the list activity finishes
        // itself.
        assertEquals(PAGES[4], shadowOf(activity).getNextStartedActivity().getStringExtra("html"));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(Activity_faq_ex.class,
                faqIntent().putExtra("FAQ_SPECIFY_POS", 5)).setup().get();
        // Position 5 is one past the last index, so no page starts and the list stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
