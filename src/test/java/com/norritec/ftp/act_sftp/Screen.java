package com.norritec.ftp.act_sftp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.files.FileItem;
import app.filebrowser.adapter.FtpUiRunnable;

import com.google.android.gms.internal.play_billing.c0_2;
import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftp.data.MyFile;
import com.norritec.ftpclient.EmbeddedServers;
import com.norritec.ftpclient.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the main-screen tests share: saving a site, starting the screen, waiting for its threads, reading its lists. */
public final class Screen {
    static FTPSetting site(String name, boolean sftp, int port, String password) {
        FTPSetting s = new FTPSetting();
        s.name = name;
        s.host = "127.0.0.1";
        s.port = port;
        s.useSftp = sftp;
        s.user = EmbeddedServers.USER;
        s.password = password;
        c0_2.insertSite(RuntimeEnvironment.getApplication(), s);
        return s;
    }

    public static ActivityController<Activity_client2> start() {
        return Robolectric.buildActivity(Activity_client2.class).setup();
    }

    /** Saves the site, starts the screen, picks the site and connects from behind the licence gate; waits for the outcome. */
    public static Activity_client2 connected(boolean sftp, int port, String password) throws Exception {
        site("s", sftp, port, password);
        Activity_client2 a = start().get();
        a.spinner_site.setSelection(a.siteList.size() - 1);
        connect(a);
        awaitRemote(a);
        return a;
    }

    /** What Activity_client2.connect() does after the licence gate. */
    static void connect(Activity_client2 a) {
        a.ftpSetting = a.siteList.get(a.spinner_site.getSelectedItemPosition());
        a.progressBar_remote.setVisibility(View.VISIBLE);
        new Thread(new FtpUiRunnable(a, 6)).start();
    }

    /** Runs what the screen's threads post to the main thread until done holds; fails after 20 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /** Waits until the remote list is loaded (its spinner hidden again). */
    public static void awaitRemote(Activity_client2 a) throws InterruptedException {
        await(() -> a.progressBar_remote.getVisibility() != View.VISIBLE);
    }

    /** Waits until the local list is loaded (its spinner hidden again). */
    public static void awaitLocal(Activity_client2 a) throws InterruptedException {
        await(() -> a.progressBar_local.getVisibility() != View.VISIBLE);
    }

    /** The names in the remote list, in its order. */
    public static List<String> names(Activity_client2 a) {
        List<String> names = new ArrayList<>();
        for (MyFile f : a.lvRemoteFileList) names.add(f.name);
        return names;
    }

    /** The names in the local list, folders ending in "/", sorted. */
    public static List<String> localNames(Activity_client2 a) {
        List<String> names = new ArrayList<>();
        for (FileItem f : a.app.items) names.add(f.name + (f.folder ? "/" : ""));
        names.sort(null);
        return names;
    }

    /** The row of the local list that holds name. */
    public static int position(Activity_client2 a, String name) {
        for (int i = 0; i < a.app.items.size(); i++) if (a.app.items.get(i).name.equals(name)) return i;
        throw new AssertionError(name);
    }

    /** The rows the remote list shows: name, date, size. */
    static List<String> rows(Activity_client2 a) {
        ListView lv = a.lv_remote;
        shadowOf(lv).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            rows.add(text(row, R.id.tv_name) + "|" + text(row, R.id.tv_date) + "|" + text(row, R.id.tv_size));
        }
        return rows;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static int background(ListView lv, int row) {
        return ((ColorDrawable) lv.getChildAt(row).getBackground()).getColor();
    }

    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String message(AlertDialog d) {
        return String.valueOf(shadowOf(d).getMessage());
    }

    public static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
