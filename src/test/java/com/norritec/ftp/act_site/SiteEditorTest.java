/*
 * Drives Activity_site_edit directly. editor() builds it from an intent carrying bAddMode,
 * ftpSetting and siteIdx, tests set fields and press the Done menu item, and saved() reads the
 * FTPSetting result back after a Parcel round trip. Invalid input and the back key are checked
 * through the latest AlertDialog, with the editor left open or finished as each case expects.
 */
package com.norritec.ftp.act_site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftpclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SiteEditorTest {

    /**
     * Add mode gets siteIdx -1 and edit mode 0; setup() takes the editor through create, start and
     * resume, so its fields are already filled from ftpSetting.
     */
    static Activity_site_edit editor(FTPSetting s, boolean add) {
        Bundle b = new Bundle();
        b.putBoolean("bAddMode", add);
        b.putParcelable("ftpSetting", s);
        b.putInt("siteIdx", add ? -1 : 0);
        Intent intent = new Intent().putExtras(b);
        return Robolectric.buildActivity(Activity_site_edit.class, intent).setup().get();
    }

    /**
     * Fails unless Done finished the editor with RESULT_OK; the result goes through a Parcel, so
     * the returned FTPSetting must survive marshalling.
     */
    static FTPSetting saved(Activity_site_edit e) {
        assertTrue(e.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        return SiteManagerTest.parcelled(shadowOf(e).getResultIntent()).getParcelableExtra("ftpSetting");
    }

    @Test
    public void blankPortSavesTheProtocolDefault() {
        // Protocol 0 is FTP and 1 is SFTP; with the port field never typed, the saved port must be
        // 21 or 22 to match.
        for (int protocol = 0; protocol <= 1; protocol++) {
            Activity_site_edit e = editor(new FTPSetting(), true);
            e.etServerAddress.setText("127.0.0.1");
            e.spinnerSftp.setSelection(protocol);
            shadowOf(e).clickMenuItem(R.id.menu_done);
            FTPSetting s = saved(e);
            assertEquals(protocol == 1 ? 22 : 21, s.port);
            assertEquals(protocol == 1, s.useSftp);
        }
    }

    @Test
    public void eachInvalidFieldShowsItsMessageAndKeepsTheEditorOpen() {
        // Each case is field id, typed text, expected message: a lone space counts as an empty
        // server, and a port too large for an int gives the same range message as 65536.
        Object[][] cases = {
                {R.id.et_name, "", R.string.err_empty_name},
                {R.id.et_serverAddress, " ", R.string.err_empty_server},
                {R.id.et_port, "65536", R.string.err_port_range},
                {R.id.et_port, "99999999999", R.string.err_port_range},
                {R.id.et_username, "", R.string.err_empty_user},
        };
        for (Object[] c : cases) {
            // A new, otherwise valid editor per case, so only the one field typed below is wrong.
            Activity_site_edit fresh = editor(SiteManagerTest.site("Home", 21, false, "bob"), false);
            ((EditText) fresh.findViewById((Integer) c[0])).setText((String) c[1]);
            shadowOf(fresh).clickMenuItem(R.id.menu_done);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(fresh.getString((Integer) c[2]), shadowOf(d).getMessage().toString());
            assertFalse(fresh.isFinishing());
        }
    }

    @Test
    public void anonymousLoginSavesUserAnonymousWithoutPassword() {
        FTPSetting anonymous = SiteManagerTest.site("Pub", 21, false, "bob");
        anonymous.normalLogin = false;
        Activity_site_edit e = editor(anonymous, false);
        // A site without normal login opens on logon type 0, showing the user as anonymous and a
        // blank password, whatever user and password were stored.
        assertEquals(0, e.spinnerLogonType.getSelectedItemPosition());
        assertEquals("anonymous", e.etUsername.getText().toString());
        assertEquals("", e.etPassword.getText().toString());

        shadowOf(e).clickMenuItem(R.id.menu_done);
        FTPSetting s = saved(e);
        assertFalse(s.normalLogin);
        assertEquals("anonymous", s.user);
        assertEquals("", s.password);
    }

    static AlertDialog back(Activity_site_edit e) {
        // The back key is consumed and opens the ask-to-save dialog instead of closing the editor.
        assertTrue(e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(e.getString(R.string.ask_to_save_site), shadowOf(d).getMessage().toString());
        return d;
    }

    @Test
    public void backAsksToSaveYesSavesNoCancels() {
        Activity_site_edit yes = editor(SiteManagerTest.site("Home", 21, false, "bob"), false);
        yes.etName.setText("Work");
        back(yes).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the Yes button posts before the result is read.
        SiteManagerTest.idle();
        assertEquals("Work", saved(yes).name);

        Activity_site_edit no = editor(SiteManagerTest.site("Home", 21, false, "bob"), false);
        no.etName.setText("Work");
        // No discards the change: the editor finishes with RESULT_CANCELED.
        back(no).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        SiteManagerTest.idle();
        assertTrue(no.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());
    }
}
