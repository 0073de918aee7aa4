/*
 * Tests the site list screen, Activity_site_main. Sites stored with c0_2.insertSite show as rows
 * of name, protocol, host with port, and user. Editor results come back under request 1000 for add
 * and 1001 for edit, and then both the list and the stored sites are checked. The licence-gate
 * test presses Add until a refusal dialog appears and checks what each of its buttons starts or
 * finishes; parcelled() and idle() prepare results and posted work before assertions.
 */
package com.norritec.ftp.act_site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.play_billing.c0_2;
import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftpclient.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SiteManagerTest {

    /**
     * Builds a site with password "pw" and normal login; unlike Screen.site it stores nothing.
     */
    static FTPSetting site(String name, int port, boolean sftp, String user) {
        FTPSetting s = new FTPSetting();
        s.name = name;
        s.host = "127.0.0.1";
        s.port = port;
        s.useSftp = sftp;
        s.user = user;
        s.password = "pw";
        s.normalLogin = true;
        return s;
    }

    /** The rows the site list shows, each as its four lines joined by "|". */
    static List<String> rows(Activity_site_main main) {
        ListView lv = main.findViewById(R.id.lv);
        // populateItems lays out the rows so getChildCount and getChildAt can see them.
        shadowOf(lv).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            rows.add(text(row, R.id.tv_name) + "|" + text(row, R.id.tv_type) + "|"
                    + text(row, R.id.tv_host) + "|" + text(row, R.id.tv_user));
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The editor's result as another process receives it: through a Parcel. */
    static Intent parcelled(Intent in) {
        Parcel p = Parcel.obtain();
        in.writeToParcel(p, 0);
        // Rewinds the parcel so reading starts at the data just written.
        p.setDataPosition(0);
        Intent out = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        // The class loader lets the FTPSetting extra be unmarshalled when it is read.
        out.setExtrasClassLoader(FTPSetting.class.getClassLoader());
        return out;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheSavedSites() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Both sites are stored before the screen starts, and the rows must follow that order.
        c0_2.insertSite(ctx, site("Home", 2121, false, "bob"));
        c0_2.insertSite(ctx, site("Box", 2222, true, "amy"));

        Activity_site_main main = Robolectric.buildActivity(Activity_site_main.class).setup().get();

        assertEquals(Arrays.asList(
                "Home|Protocol: FTP|Hostname: 127.0.0.1:2121|Username: bob",
                "Box|Protocol: SFTP|Hostname: 127.0.0.1:2222|Username: amy"), rows(main));
    }

    @Test
    public void addOpensTheEditorAndStoresTheNewSite() {
        Activity_site_main main = Robolectric.buildActivity(Activity_site_main.class).setup().get();

        // The Add menu after the licence gate: the editor in add mode, its result under request 1000.
        Activity_site_edit edit = SiteEditorTest.editor(new FTPSetting(), true);
        // Picks SFTP and logon type 1, then idles so the spinners' selection listeners run before
        // the fields are typed.
        edit.spinnerSftp.setSelection(1);
        edit.spinnerLogonType.setSelection(1);
        idle();
        edit.etName.setText("Box");
        edit.etServerAddress.setText("127.0.0.1");
        edit.etPort.setText("2222");
        edit.etUsername.setText("amy");
        edit.etPassword.setText("pw");
        shadowOf(edit).clickMenuItem(R.id.menu_done);
        assertTrue(edit.isFinishing());

        // Delivers the editor's result as the add request would, under code 1000.
        main.onActivityResult(1000, shadowOf(edit).getResultCode(), parcelled(shadowOf(edit).getResultIntent()));

        assertEquals(Arrays.asList("Box|Protocol: SFTP|Hostname: 127.0.0.1:2222|Username: amy"), rows(main));
        // The stored copy keeps the password and normalLogin true, neither of which the list row
        // shows.
        FTPSetting saved = c0_2.loadSites(main).get(0);
        assertEquals("pw", saved.password);
        assertTrue(saved.normalLogin);
    }

    @Test
    public void tappingASiteEditsItInPlace() {
        c0_2.insertSite(RuntimeEnvironment.getApplication(), site("Home", 2121, false, "bob"));
        Activity_site_main main = Robolectric.buildActivity(Activity_site_main.class).setup().get();

        ListView lv = main.findViewById(R.id.lv);
        // Tapping a row must start the editor for a result under 1001, in edit mode.
        shadowOf(lv).performItemClick(0);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertFalse(started.intent.getBooleanExtra("bAddMode", true));

        Activity_site_edit edit = Robolectric.buildActivity(Activity_site_edit.class, started.intent).setup().get();
        assertEquals("Home", edit.etName.getText().toString());
        assertEquals("bob", edit.etUsername.getText().toString());
        edit.etPort.setText("2200");
        shadowOf(edit).clickMenuItem(R.id.menu_done);

        // receiveResult matches the started intent, so the result reaches main under 1001 and
        // replaces the site: one row with the new port and still one stored site.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, parcelled(shadowOf(edit).getResultIntent()));

        assertEquals(Arrays.asList("Home|Protocol: FTP|Hostname: 127.0.0.1:2200|Username: bob"), rows(main));
        assertEquals(1, c0_2.loadSites(main).size());
    }

    /**
     * Presses Add until the app's random draw runs the check and it refuses (an editor that a
     * skipped check starts is dropped); the editor is not started then.
     */
    static AlertDialog refusal(Activity_site_main main) {
        // Each Add press either starts an editor, which getNextStartedActivity takes off the queue
        // and the loop drops, or shows a dialog and starts nothing; the second is the refusal.
        // Gives up after 64 presses.
        for (int i = 0; i < 64; i++) {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(main).clickMenuItem(R.id.menu_add);
            idle();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // A new dialog is told apart by comparing with the one that was latest before the
            // press.
            if (shadowOf(main).getNextStartedActivity() == null && d != before) {
                assertEquals("RRE:1\n\nZGf8NkiIZnoePB", shadowOf(d).getMessage().toString());
                return d;
            }
        }
        throw new AssertionError("no refusal");
    }

    @Test
    public void licenceGateRefusesHereAndEachButtonDoesItsPart() {
        // The test depends on d_2.g giving a non-zero status for the test application; the gate
        // refuses here only then.
        assertNotEquals(0, d_2.g(RuntimeEnvironment.getApplication()).status);
        Activity_site_main main = Robolectric.buildActivity(Activity_site_main.class).setup().get();

        // Positive opens the app's store page with ACTION_VIEW.
        refusal(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.norritec.ftpclient", store.getDataString());

        // Neutral starts a chooser around a mailto SENDTO whose subject repeats the first line of
        // the dialog's message.
        refusal(main).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("FTP Client RRE:1", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Negative finishes the site list, which the first two buttons leave open.
        assertFalse(main.isFinishing());
        refusal(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }
}
