/*
 * Tests the main FTP/SFTP client screen with helpers from Screen: adding sites, starting or
 * connecting the activity, waiting for remote listings and reading dialogs. EmbeddedServers starts
 * an FTP server for a test, files are placed on it with put, and try-with-resources closes it.
 * Local entries are added straight to the app's items list, so the sort and selection checks can
 * compare both panes. Sorting and selection are driven through their menu dialogs and Back through
 * key events. The licence check is exercised by pressing repeatedly until it refuses.
 */
package com.norritec.ftp.act_sftp;

import static com.norritec.ftp.act_sftp.Screen.awaitRemote;
import static com.norritec.ftp.act_sftp.Screen.background;
import static com.norritec.ftp.act_sftp.Screen.connected;
import static com.norritec.ftp.act_sftp.Screen.dialog;
import static com.norritec.ftp.act_sftp.Screen.message;
import static com.norritec.ftp.act_sftp.Screen.names;
import static com.norritec.ftp.act_sftp.Screen.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import app.files.FileItem;

import com.google.android.gms.internal.play_billing.c0_2;
import com.norritec.Activity_faq.Activity_faq_ex;
import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftp.data.MyFile;
import com.norritec.ftpclient.EmbeddedServers;
import com.norritec.ftpclient.EmbeddedServers.Server;
import com.norritec.ftpclient.R;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import scan.ScanActivity;

/** The site spinner, sort, selection, Back, the menus and the licence gate of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void siteSpinnerListsSitesAndKeepsTheChoiceAfterTheSiteManager() {
        // The spinner label shows the name, the protocol and host:port. The SFTP site with no user
        // set shows anonymous@ before its host.
        Screen.site("Home", false, 2121, "pw");
        FTPSetting anon = new FTPSetting();
        anon.name = "Anon";
        anon.host = "127.0.0.1";
        anon.port = 22;
        anon.useSftp = true;
        anon.normalLogin = true;
        c0_2.insertSite(RuntimeEnvironment.getApplication(), anon);
        ActivityController<Activity_client2> c = Screen.start();
        Activity_client2 a = c.get();
        assertEquals(Arrays.asList("Home, FTP, 127.0.0.1:2121", "Anon, SFTP, anonymous@127.0.0.1:22"), spinner(a));

        a.spinner_site.setSelection(1);
        a.selectedSiteId = a.siteList.get(a.spinner_site.getSelectedItemPosition()).id; // the site menu after the licence gate
        Screen.site("Box", true, 2222, "pw");
        // Pausing and resuming reloads the site list, now three entries, while the selection stays
        // at position 1.
        c.pause().resume();
        assertEquals(3, spinner(a).size());
        assertEquals(1, a.spinner_site.getSelectedItemPosition());
    }

    static List<String> spinner(Activity_client2 a) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < a.spinner_site.getCount(); i++) items.add((String) a.spinner_site.getItemAtPosition(i));
        return items;
    }

    /**
     * Builds a local entry from just the fields the sort orders compare.
     */
    static FileItem local(String name, boolean folder, long size, long modified) {
        FileItem f = new FileItem();
        f.name = name;
        f.folder = folder;
        f.size = size;
        f.modified = modified;
        return f;
    }

    @Test
    public void eachSortOrderAppliesToBothListsAndTheNextListingKeepsIt() throws Exception {
        try (Server s = EmbeddedServers.ftp(Files.createTempDirectory("sort"))) {
            String[] files = {"a.txt", "b.zip", "c.csv", "d.pdf"};
            int[] sizes = {10, 40, 30, 20};
            // The same age values go to put and serve as minutes for the local modified times, so
            // both panes share one order.
            int[] ages = {30, 20, 40, 10};
            s.put("sub/x", "", 50);
            Activity_client2 a = connected(false, s.port, EmbeddedServers.PASS);
            long now = System.currentTimeMillis();
            a.app.items.add(local("sub", true, 0, now));
            for (int i = 0; i < files.length; i++) {
                s.put(files[i], "0123456789012345678901234567890123456789".substring(0, sizes[i]), ages[i]);
                a.app.items.add(local(files[i], false, sizes[i], now - ages[i] * 60_000L));
            }
            // Each radio's index in this array is the sortOrder value it must set.
            int[] radios = {R.id.rad_sort_newest_first, R.id.rad_sort_oldest_first, R.id.rad_sort_name_a_z, R.id.rad_sort_name_z_a,
                    R.id.rad_sort_type_a_z, R.id.rad_sort_type_z_a, R.id.rad_sort_largest_first, R.id.rad_sort_smallest_first};
            // Each letter picks a file by its index in files. For newest first, "dbac" is d, b, a,
            // c, at ages 10, 20, 30 and 40. For largest first, "bcda" is 40, 30, 20 and 10 bytes.
            // For type A to Z, "cdab" is csv, pdf, txt, zip.
            String[] orders = {"dbac", "cabd", "abcd", "dcba", "cdab", "badc", "bcda", "adcb"};
            for (int i = 0; i < radios.length; i++) {
                sort(a, radios[i]);
                assertEquals(i, a.sortOrder);
                // The folder sub stays first in every order.
                List<String> expected = new ArrayList<>(Arrays.asList("sub"));
                for (char f : orders[i].toCharArray()) expected.add(files[f - 'a']);
                List<String> local = new ArrayList<>();
                for (FileItem f : a.app.items) local.add(f.name);
                assertEquals(expected, local);
                // A fresh remote listing must come back in the chosen order too.
                a.btnRemoteRefresh.performClick();
                awaitRemote(a);
                assertEquals(expected, names(a));
            }
            shadowOf(a).clickMenuItem(R.id.menu_sort);
            // Reopening the dialog shows the last choice checked.
            assertEquals(R.id.rad_sort_smallest_first, ((RadioGroup) dialog().findViewById(R.id.rg_sort)).getCheckedRadioButtonId());
        }
    }

    @Test
    public void sizeOrdersSortAFolderWithManyEqualSizes() throws Exception {
        try (Server s = EmbeddedServers.ftp(Files.createTempDirectory("sizes"))) {
            // The contents cycle through "abc", "bc" and "c" by i % 3, giving sizes 3, 2 and 1
            // with many ties. Only the sizes are compared, so the order among equal sizes is free.
            for (int i = 0; i < 64; i++) s.put("f" + i, "abc".substring(i % 3), i);
            Activity_client2 a = connected(false, s.port, EmbeddedServers.PASS);
            for (int radio : new int[]{R.id.rad_sort_largest_first, R.id.rad_sort_smallest_first}) {
                sort(a, radio);
                List<Long> sizes = new ArrayList<>();
                for (MyFile f : a.lvRemoteFileList) sizes.add(f.size);
                List<Long> sorted = new ArrayList<>(sizes);
                // A null comparator sorts in natural ascending order.
                sorted.sort(radio == R.id.rad_sort_largest_first ? Collections.reverseOrder() : null);
                assertEquals(64, sizes.size());
                assertEquals(sorted, sizes);
            }
        }
    }

    /** Picks the order in the sort dialog and presses OK. */
    static void sort(Activity_client2 a, int radio) {
        shadowOf(a).clickMenuItem(R.id.menu_sort);
        AlertDialog d = dialog();
        ((RadioGroup) d.findViewById(R.id.rg_sort)).check(radio);
        press(d, AlertDialog.BUTTON_POSITIVE);
    }

    static void select(Activity_client2 a, int ftp, int local) {
        shadowOf(a).clickMenuItem(R.id.menu_selection);
        AlertDialog d = dialog();
        ((RadioGroup) d.findViewById(R.id.rg_ftp)).check(ftp);
        ((RadioGroup) d.findViewById(R.id.rg_local)).check(local);
        press(d, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void selectionDialogLongPressTapsAndBack() throws Exception {
        try (Server s = EmbeddedServers.ftp(EmbeddedServers.makeHome())) {
            Activity_client2 a = connected(false, s.port, EmbeddedServers.PASS);
            a.app.items.add(local("x.txt", false, 1, 0));
            select(a, R.id.rad_ftp_sel_all, R.id.rad_local_sel_all);
            // Select all marks the first two remote entries and the one local entry, and turns on
            // both selection modes.
            assertTrue(a.lvRemoteFileList.get(0).selected && a.lvRemoteFileList.get(1).selected && a.app.items.get(0).selected);
            assertTrue(a.bRemoteSelectionMode && a.bLocalSelectionMode);
            select(a, R.id.rad_ftp_sel_none, R.id.rad_local_sel_none);
            assertFalse(a.lvRemoteFileList.get(0).selected || a.lvRemoteFileList.get(1).selected || a.app.items.get(0).selected);
            assertFalse(a.bRemoteSelectionMode || a.bLocalSelectionMode);

            // Lays out the rows so that getChildAt returns views.
            shadowOf(a.lv_remote).populateItems();
            int plain = a.getColor(R.color.listview_light_theme_bg), marked = a.getColor(R.color.listview_light_highlight_bg);
            // A long press enters selection mode and marks row 0. Later taps toggle marks: row 1
            // gets marked and row 0 cleared, and the backgrounds follow.
            a.lv_remote.getOnItemLongClickListener().onItemLongClick(a.lv_remote, a.lv_remote.getChildAt(0), 0, 0);
            assertTrue(a.bRemoteSelectionMode && a.lvRemoteFileList.get(0).selected);
            a.lv_remote.performItemClick(a.lv_remote.getChildAt(1), 1, 1);
            a.lv_remote.performItemClick(a.lv_remote.getChildAt(0), 0, 0);
            assertFalse(a.lvRemoteFileList.get(0).selected);
            assertTrue(a.lvRemoteFileList.get(1).selected);
            assertEquals(plain, background(a.lv_remote, 0));
            assertEquals(marked, background(a.lv_remote, 1));
            assertEquals("/", a.lastPath.a);

            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            // The first Back is consumed to leave selection mode and clear the marks. The second
            // finishes the activity.
            assertTrue(a.dispatchKeyEvent(back));
            assertFalse(a.bRemoteSelectionMode || a.lvRemoteFileList.get(1).selected || a.isFinishing());
            assertTrue(a.dispatchKeyEvent(back));
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void faqAndQrMenus() {
        Activity_client2 a = Screen.start().get();
        shadowOf(a).clickMenuItem(R.id.menu_faq);
        assertEquals(Activity_faq_ex.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        shadowOf(a).clickMenuItem(R.id.menu_qr);
        // The QR menu first asks about using the camera. The positive button starts ScanActivity
        // for a result, with a prompt and the QR_CODE format.
        AlertDialog ask = dialog();
        assertEquals(a.getString(R.string.use_cam_for_scan_qrcode), message(ask));
        press(ask, AlertDialog.BUTTON_POSITIVE);
        IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("Scan a QR Code", scan.intent.getStringExtra("PROMPT_MESSAGE"));
        assertEquals("QR_CODE", scan.intent.getStringExtra("SCAN_FORMATS"));

        // A scan result is shown as a dialog. A cancelled scan opens no new dialog, so the latest
        // one stays the same.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "ftp://127.0.0.1:2121"));
        AlertDialog shown = dialog();
        assertEquals("ftp://127.0.0.1:2121", message(shown));
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertSame(shown, dialog());
    }

    /** Presses until the app's random draw runs the check and it refuses; what a skipped check starts is dropped. */
    static void refused(Activity_client2 a, Runnable press) {
        // Each press clears started activities first, so anything a press that skipped the check
        // started is dropped. The loop returns at the first new dialog showing the refusal
        // message, and fails after 64 presses.
        for (int i = 0; i < 64; i++) {
            shadowOf(a).clearNextStartedActivities();
            AlertDialog before = dialog();
            press.run();
            if (dialog() != before && message(dialog()).equals("RRE:1\n\nZGf8NkiIZnoePB")) return;
        }
        throw new AssertionError("no refusal");
    }

    @Test
    public void licenceGateStopsConnectAndTheSiteMenu() {
        Activity_client2 a = Screen.start().get();
        refused(a, a.btnConnect::performClick);
        // After the refusal, the progress bar is hidden and no client has been made.
        assertEquals(View.INVISIBLE, a.progressBar_remote.getVisibility());
        assertNull(a.session.client);

        refused(a, () -> shadowOf(a).clickMenuItem(R.id.menu_ftp_site));
        // Started activities were cleared before the refusing press, so null here means that press
        // started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
