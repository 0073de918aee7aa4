package com.norritec.ftp.act_sftp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

/** What the main-screen tests share: saving a site, starting the screen, waiting for its threads. */
final class Screen {
    static FTPSetting site(String name, boolean sftp, int port, String password) {
        FTPSetting s = new FTPSetting();
        s.name = name;
        s.host = "127.0.0.1";
        s.port = port;
        s.useSftp = sftp;
        s.user = EmbeddedServers.USER;
        s.password = password;
        c0_2.D(RuntimeEnvironment.getApplication(), s);
        return s;
    }

    static ActivityController<Activity_client2> start() {
        return Robolectric.buildActivity(Activity_client2.class).setup();
    }

    /** Saves the site, starts the screen, picks the site and connects from behind the licence gate; waits for the outcome. */
    static Activity_client2 connected(boolean sftp, int port, String password) throws Exception {
        site("s", sftp, port, password);
        Activity_client2 a = start().get();
        a.spinner_site.setSelection(a.siteList.size() - 1);
        connect(a);
        await(() -> a.progressBar_remote.getVisibility() != View.VISIBLE);
        return a;
    }

    /** What Activity_client2.connect() does after the licence gate. */
    static void connect(Activity_client2 a) {
        a.ftpSetting = a.siteList.get(a.spinner_site.getSelectedItemPosition());
        a.progressBar_remote.setVisibility(View.VISIBLE);
        new Thread(new FtpUiRunnable(a, 6)).start();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The names in the remote list, in its order. */
    static List<String> names(Activity_client2 a) {
        List<String> names = new ArrayList<>();
        for (MyFile f : a.lvRemoteFileList) names.add(f.name);
        return names;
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

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog d) {
        return String.valueOf(shadowOf(d).getMessage());
    }

    static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
