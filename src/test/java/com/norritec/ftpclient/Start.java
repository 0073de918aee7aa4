/*
 * Runs the app's main screen headlessly through JUnit and Robolectric and prints a text picture of
 * it. main passes its arguments to the Run test through a system property and exits with 1 on any
 * failure. screen() can first store a site, then launches the manifest's launcher activity and
 * dumps the title, the menu and every view with an id, using show() and walk(). After Connect it
 * either reports a dialog or waits for the remote list and dumps the screen again.
 */
package com.norritec.ftpclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import app.filebrowser.adapter.FtpUiRunnable;

import com.google.android.gms.internal.play_billing.c0_2;
import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftp.act_sftp.Screen;
import com.norritec.ftp.data.FTPSetting;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): runs the app under Robolectric, which creates Myapp and the launcher
 * activity named in the manifest, prints what the main screen shows and returns. Given a site
 * (ftp|sftp host port user password) it saves it first, as the site editor saves a user and password
 * site, presses Connect, waits for the screen's thread and prints the screen again; when the app's
 * own draw ran the licence check, it prints the check's dialog instead.
 */
public final class Start {
    public static void main(String[] args) {
        // A test method takes no arguments, so the command line reaches Run.start through this
        // property.
        System.setProperty("start.args", String.join(" ", args));
        Result result = new JUnitCore().run(Run.class);
        // Traces go to stderr, so stdout holds only the screen text.
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        // The exit code is 0 only when the single test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() throws Exception {
            String args = System.getProperty("start.args", "").trim();
            System.out.print(screen(args.isEmpty() ? new String[0] : args.split("\\s+")));
        }
    }

    static String screen(String... site) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only exactly five fields count as a site; any other count just prints the screen.
        if (site.length == 5) {
            FTPSetting s = new FTPSetting();
            s.name = site[0] + " " + site[1];
            s.useSftp = site[0].equalsIgnoreCase("sftp");
            s.host = site[1];
            s.port = Integer.parseInt(site[2]);
            s.user = site[3];
            s.password = site[4];
            s.normalLogin = true; // the site editor's "Normal" logon: user and password
            // Stored before the launch, so the screen finds the site when it loads its site list.
            c0_2.insertSite(app, s);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launch intent, not a hard-coded activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start and resume and makes it visible before
        // anything is read.
        Activity a = Robolectric.buildActivity(launcher, launch).setup().get();
        StringBuilder out = new StringBuilder("application " + app.getClass().getName() + ", launcher " + launcher.getName() + "\n");
        show(a, out);
        if (site.length == 5) {
            Activity_client2 main = (Activity_client2) a;
            main.btnConnect.performClick();
            // Null means Connect raised no dialog, so the connection itself went ahead.
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != null) {
                out.append("\nafter Connect, a dialog (the licence check: run the start again):\n")
                        .append(shadowOf(d).getMessage()).append("\nbuttons:");
                for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                    out.append(" [").append(d.getButton(b).getText()).append(']');
                }
                return out.append('\n').toString();
            }
            // Blocks until the remote list has loaded; the latest toast then reports how the
            // connect went.
            Screen.awaitRemote(main);
            out.append("\nafter Connect (").append(ShadowToast.getTextOfLatestToast()).append("):\n");
            show(a, out);
            new FtpUiRunnable(main, 4).run();
        }
        return out.toString();
    }

    /** The title, the menu and each view of the app's layout that has an id, with what it shows. */
    static void show(Activity a, StringBuilder out) {
        // Prefers the action bar's title and falls back to the activity's own.
        out.append("title: ").append(a.getActionBar() == null ? a.getTitle() : a.getActionBar().getTitle()).append('\n');
        // A throwaway PopupMenu supplies an empty Menu, so onCreateOptionsMenu fills it without
        // showing anything.
        Menu menu = new PopupMenu(a, a.getWindow().getDecorView()).getMenu();
        a.onCreateOptionsMenu(menu);
        out.append("menu:");
        // Items are joined with " | ", e.g. "menu: Site manager | Sort".
        for (int i = 0; i < menu.size(); i++) out.append(i == 0 ? " " : " | ").append(menu.getItem(i).getTitle());
        out.append('\n');
        walk(a, a.getWindow().getDecorView(), out);
    }

    static void walk(Activity a, View v, StringBuilder out) {
        // Skips the whole toolbar subtree.
        if (v instanceof Toolbar) return;
        // Prints only visible views whose id is in the app's package, top byte 0x7f, so framework
        // views are left out; children of skipped views are still walked.
        if (v.getId() != View.NO_ID && v.getId() >>> 24 == 0x7f && v.getVisibility() == View.VISIBLE) {
            String name = a.getResources().getResourceEntryName(v.getId());
            // ImageButtons print their content description in brackets, e.g. "ibtn_connect:
            // [Connect]"; plain buttons are TextViews and print their text.
            if (v instanceof ImageButton) out.append(name).append(": [").append(v.getContentDescription()).append("]\n");
            else if (v instanceof TextView) out.append(name).append(": ").append(((TextView) v).getText()).append('\n');
            else if (v instanceof ProgressBar) out.append(name).append(": busy\n");
            else if (v instanceof Spinner) {
                Spinner s = (Spinner) v;
                out.append(name).append(": ").append(s.getCount()).append(" entries\n");
                for (int i = 0; i < s.getCount(); i++) {
                    // The selected entry is marked with "  * ", the others are indented to match.
                    out.append(i == s.getSelectedItemPosition() ? "  * " : "    ").append(s.getItemAtPosition(i)).append('\n');
                }
            } else if (v instanceof ListView) {
                ListView lv = (ListView) v;
                // Lays out the rows first; the count covers every row, but only laid-out children
                // are printed.
                shadowOf(lv).populateItems();
                out.append(name).append(": ").append(lv.getCount()).append(" rows\n");
                for (int i = 0; i < lv.getChildCount(); i++) out.append("   ").append(texts(lv.getChildAt(i))).append('\n');
                // The rows are already printed, so the walk does not descend into the list.
                return;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(a, ((ViewGroup) v).getChildAt(i), out);
        }
    }

    static String texts(View v) {
        // Each TextView adds a space and its text, so a row with "a.txt" and "6 B" prints as "
        // a.txt 6 B".
        if (v instanceof TextView) return " " + ((TextView) v).getText();
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }
}
