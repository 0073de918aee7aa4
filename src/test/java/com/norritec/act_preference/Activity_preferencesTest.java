/*
 * Robolectric tests of the two-row preferences screen, with language in row 0 and theme in row 1.
 * Row 0 starts the language screen for a result, and when that result comes back the preferences
 * screen restarts itself. Row 1 opens a theme dialog. OK copies the checked radio button into
 * preferenceData.darkThemeIndex (-1 System, 1 Light, 2 Dark), and Cancel leaves that value
 * unchanged. Only Done writes the value to the pref file and ends with RESULT_OK; Back ends with
 * RESULT_CANCELED and saves nothing.
 */
package com.norritec.act_preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norritec.act_lang.Activity_lang;
import com.norritec.ftpclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_preferencesTest {

    /**
     * Lays out the rows, then reads the subtitle of the given row.
     */
    private static String subtitle(ListView lv, int row) {
        shadowOf(lv).populateItems();
        return ((TextView) lv.getChildAt(row).findViewById(R.id.tv_subtitle)).getText().toString();
    }

    /**
     * Taps the theme row and checks a radio button in the dialog it opens, leaving the press of OK
     * or Cancel to the caller.
     */
    private static AlertDialog openThemeDialog(ListView lv, int checkId) {
        shadowOf(lv).performItemClick(1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg_theme)).check(checkId);
        return dialog;
    }

    @Test
    public void showsLanguageAndThemeAndTheLanguageRowOpensTheLanguageScreen() {
        Activity_preferences activity = Robolectric.buildActivity(Activity_preferences.class).setup().get();
        ListView lv = activity.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        // The defaults on a fresh prefs file are the device language and the System theme.
        assertEquals("Device language", subtitle(lv, 0));
        assertEquals("System", subtitle(lv, 1));

        shadowOf(lv).performItemClick(0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Activity_lang.class.getName(), started.intent.getComponent().getClassName());
        // 1000 is the request code under which the result below is delivered.
        assertEquals(1000, started.requestCode);

        // back from the language screen, the preferences screen reloads itself
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The restart shows up as this activity finishing and a new Activity_preferences being
        // started.
        assertTrue(activity.isFinishing());
        assertEquals(Activity_preferences.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themeChoiceIsSavedByDone() {
        Activity_preferences activity = Robolectric.buildActivity(Activity_preferences.class).setup().get();
        ListView lv = activity.findViewById(R.id.lv);

        openThemeDialog(lv, R.id.rad_dark_theme).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK alone changes the in-memory data and the row subtitle, not the prefs file.
        assertEquals(2, activity.preferenceData.darkThemeIndex);
        assertEquals("Dark", subtitle(lv, 1));

        shadowOf(activity).clickMenuItem(R.id.menu_done);
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
        assertEquals(2, pref.getInt("dark_theme_idx", 0));
        // Done also writes PREF_LOCALE_NEW; reading -1 rather than the default of 0 shows the key
        // was written.
        assertEquals(-1, pref.getInt("PREF_LOCALE_NEW", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeDialogStartsAtTheSavedThemeAndCancelKeepsIt() {
        // Seeds Light, 1, before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE)
                .edit().putInt("dark_theme_idx", 1).commit();
        Activity_preferences activity = Robolectric.buildActivity(Activity_preferences.class).setup().get();
        ListView lv = activity.findViewById(R.id.lv);
        assertEquals("Light", subtitle(lv, 1));

        shadowOf(lv).performItemClick(1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog opens with the saved theme checked.
        assertEquals(R.id.rad_light_theme, ((RadioGroup) dialog.findViewById(R.id.rg_theme)).getCheckedRadioButtonId());
        ((RadioGroup) dialog.findViewById(R.id.rg_theme)).check(R.id.rad_dark_theme);
        // Cancel after changing the check leaves darkThemeIndex at 1.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(1, activity.preferenceData.darkThemeIndex);

        // System gives -1
        openThemeDialog(lv, R.id.rad_system).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(-1, activity.preferenceData.darkThemeIndex);
    }

    @Test
    public void backWithoutDoneSavesNothing() {
        Activity_preferences activity = Robolectric.buildActivity(Activity_preferences.class).setup().get();
        openThemeDialog(activity.findViewById(R.id.lv), R.id.rad_dark_theme)
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Back after OK in the dialog: the changed theme must not reach the prefs file.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // A PreferenceData built from the context reads the prefs file again, and -1 (System)
        // shows that Dark was never stored.
        assertEquals(-1, new PreferenceData(activity).darkThemeIndex);
    }
}
