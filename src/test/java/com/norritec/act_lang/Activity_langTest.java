/*
 * Robolectric tests of the two-row language screen, run with the device set to French (fr-FR).
 * Choosing row 1 and pressing Done stores index 1 with lang en and an empty region, and the next
 * screen opens in English. Choosing row 0 stores index 0 with the device's fr and FR, and the next
 * screen opens in French. A second test checks that the saved index is the checked radio button
 * when the screen opens and that a tap moves the check.
 */
package com.norritec.act_lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.RadioButton;

import com.norritec.Activity_faq.Activity_faq_ex;
import com.norritec.ftpclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class Activity_langTest {

    /**
     * Lays out the rows, then reads the radio button of the given row.
     */
    private static boolean checked(ListView lv, int row) {
        shadowOf(lv).populateItems();
        return ((RadioButton) lv.getChildAt(row).findViewById(R.id.rb_selected)).isChecked();
    }

    /** Opens the language screen, taps row and presses Done. */
    private static void choose(int row) {
        // A new activity is built for each choice, as if the user reopened the screen.
        Activity_lang activity = Robolectric.buildActivity(Activity_lang.class).setup().get();
        shadowOf((ListView) activity.findViewById(R.id.lv)).performItemClick(row);
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        // Done saves the choice and closes the screen.
        assertTrue(activity.isFinishing());
    }

    private static Locale localeOfNextScreen() {
        // A newly created activity picks up the saved locale; the FAQ screen serves as that next
        // screen.
        Activity_faq_ex next = Robolectric.buildActivity(Activity_faq_ex.class).setup().get();
        return next.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void switchingToEnglishAndBackToTheDeviceLanguage() {
        Activity_lang activity = Robolectric.buildActivity(Activity_lang.class).setup().get();
        ListView lv = activity.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        // Row 0, the device language, is checked when nothing has been saved.
        assertTrue(checked(lv, 0));

        choose(1);
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
        assertEquals(1, pref.getInt("PREF_LOCALE_new2", 0));
        assertEquals("en", pref.getString("lang", null));
        // English is saved with an empty region rather than null, so the next screen's locale is
        // plain en with no country.
        assertEquals("", pref.getString("region", null));
        assertEquals(new Locale("en"), localeOfNextScreen());

        choose(0);
        // The key held 1 before this choice, so reading 0 against a default of -1 proves that row
        // 0 overwrote it.
        assertEquals(0, pref.getInt("PREF_LOCALE_new2", -1));
        // Row 0 stores the parts of the device locale, which come from the fr-rFR qualifier.
        assertEquals("fr", pref.getString("lang", null));
        assertEquals("FR", pref.getString("region", null));
        assertEquals(Locale.FRANCE, localeOfNextScreen());
    }

    @Test
    public void savedIndexIsMarkedAndATapMovesTheMark() {
        // Seeds the English row, 1, before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE)
                .edit().putInt("PREF_LOCALE_new2", 1).commit();
        Activity_lang activity = Robolectric.buildActivity(Activity_lang.class).setup().get();
        ListView lv = activity.findViewById(R.id.lv);
        assertFalse(checked(lv, 0));
        assertTrue(checked(lv, 1));

        // A tap alone, without Done, moves the check.
        shadowOf(lv).performItemClick(0);
        assertTrue(checked(lv, 0));
        assertFalse(checked(lv, 1));
    }
}
