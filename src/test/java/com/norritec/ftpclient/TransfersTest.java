/*
 * Checks downloads and uploads on Activity_client2 end to end against EmbeddedServers over
 * loopback, with the local side served by LocalTreeProvider. screen() builds both sides, stores
 * the local folder if asked and connects through Screen.connected. Tests then select rows, press
 * Download or Upload and wait for the result dialog's text. Transfers run on AsyncTask's serial
 * executor, so awaitTransfers queues a marker behind them and drains the main looper. The @After
 * step closes any server still up and clears recorded purchases, so an unlock never carries over
 * to the next test.
 */
package com.norritec.ftpclient;

import static com.norritec.ftp.act_sftp.Screen.await;
import static com.norritec.ftp.act_sftp.Screen.awaitLocal;
import static com.norritec.ftp.act_sftp.Screen.awaitRemote;
import static com.norritec.ftp.act_sftp.Screen.background;
import static com.norritec.ftp.act_sftp.Screen.dialog;
import static com.norritec.ftp.act_sftp.Screen.localNames;
import static com.norritec.ftp.act_sftp.Screen.message;
import static com.norritec.ftp.act_sftp.Screen.names;
import static com.norritec.ftp.act_sftp.Screen.position;
import static com.norritec.ftp.act_sftp.Screen.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.android.billingclient.api.c_2;
import com.norritec.act_inapp.Activity_inapp;
import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftp.act_sftp.Screen;
import ftp.sftp.SftpClient;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.ToIntFunction;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Downloads and uploads of the main screen against loopback FTP and SFTP servers. */
@RunWith(RobolectricTestRunner.class)
public class TransfersTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set to null when a test closes the server itself, so stop() does not close it twice.
     */
    EmbeddedServers.Server server;
    /**
     * The Download folder of the current test, checked directly after downloads.
     */
    File local;

    @After
    public void stop() throws Exception {
        if (server != null) server.close();
        // Clears recorded purchases, so an unlock from one test does not carry into the next.
        c_2.clearPurchases();
    }

    /**
     * The main screen, with the local folder Download (x.txt, y.txt, pics/p.txt) saved if asked,
     * connected (from FtpUiRunnable 6, behind the licence gate) to a server with a.txt, b.txt and
     * dir/c.txt. a.txt and x.txt hold CR LF and lone LF bytes.
     */
    Activity_client2 screen(boolean sftp, boolean withLocalFolder) throws Exception {
        Path home = tmp.newFolder("home").toPath();
        server = sftp ? EmbeddedServers.sftp(home) : EmbeddedServers.ftp(home);
        // The ages of 5, 4 and 3 minutes give distinct times. a.txt is 8 bytes mixing CR LF and a
        // lone LF, so any line-end rewriting in transit shows up in the byte-exact checks.
        server.put("a.txt", "al\r\nph\na", 5);
        server.put("b.txt", "bravo!", 4);
        server.put("dir/c.txt", "charlie", 3);
        File base = tmp.newFolder();
        local = new File(base, "Download");
        new File(local, "pics").mkdirs();
        // x.txt is 7 bytes with the same mix of line ends; together with "yankee" it makes the 13
        // B upload total.
        Files.write(new File(local, "x.txt").toPath(), "x\r\nra\ny".getBytes());
        Files.write(new File(local, "y.txt").toPath(), "yankee".getBytes());
        Files.write(new File(local, "pics/p.txt").toPath(), "papa".getBytes());
        // Re-points the provider's static base at this test's folder even when the folder is not
        // saved, so a later pick can reach it.
        Uri tree = LocalTreeProvider.register(base, "Download");
        if (withLocalFolder) {
            RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE)
                    .edit().putString("lastUri", tree.toString()).commit();
        }
        Activity_client2 a = Screen.connected(sftp, server.port, EmbeddedServers.PASS);
        awaitLocal(a);
        // The session's client is an SftpClient for both protocols; the check confirms the login
        // finished before any test step runs.
        assertTrue(((SftpClient) a.session.client).isConnected());
        return a;
    }

    /** Long press on the first name, taps on the others. */
    static void select(ListView lv, ToIntFunction<String> row, String... picked) {
        for (int i = 0; i < picked.length; i++) {
            int pos = row.applyAsInt(picked[i]);
            // The long press puts the list into selection mode with the first row picked; later
            // taps add rows. The long press needs laid-out rows, since it passes getChildAt(pos).
            if (i == 0) lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(pos), pos, pos);
            else shadowOf(lv).performItemClick(pos);
        }
    }

    static void selectRemote(Activity_client2 a, String... picked) {
        // Remote rows are found by their index in the shown names.
        select(a.lv_remote, names(a)::indexOf, picked);
    }

    static void selectLocal(Activity_client2 a, String... picked) {
        select(a.lv_local, name -> position(a, name), picked);
    }

    static String waitMessage(String part) throws InterruptedException {
        // Polls through Screen.await until a dialog shows a message containing part.
        await(() -> dialog() != null && message(dialog()).contains(part));
        return message(dialog());
    }

    /** Waits until the transfers started so far have ended and what they posted is handled. */
    static void awaitTransfers() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so the latch falls only after
        // every transfer queued before it has ended; the wait is capped at 20 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Runs what the transfers posted to the main thread, such as dialogs and list reloads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String read(Path p) throws Exception {
        // Uses the default charset; all test data is ASCII.
        return new String(Files.readAllBytes(p));
    }

    @Test
    public void downloadCopiesSelectedFilesIntoTheLocalFolderAndShowsTotals() throws Exception {
        Activity_client2 a = screen(false, true);
        selectRemote(a, "a.txt", "b.txt");
        a.btnDownload.performClick();
        // The bar shows at once on click and is hidden again by the time the totals appear.
        assertEquals(View.VISIBLE, a.progressBar_transfer.getVisibility());
        // 14 B is a.txt's 8 bytes plus b.txt's 6; the message lines end in CR LF.
        assertEquals("Total files : 2\r\nTotal file size : 14 B\r\n", waitMessage("Total files"));
        assertEquals(View.INVISIBLE, a.progressBar_transfer.getVisibility());
        assertEquals("al\r\nph\na", read(local.toPath().resolve("a.txt")));
        assertEquals("bravo!", read(local.toPath().resolve("b.txt")));
        awaitLocal(a);
        // After the reload the downloads sit among the old entries in name order.
        assertEquals(List.of("a.txt", "b.txt", "pics/", "x.txt", "y.txt"), localNames(a));
    }

    @Test
    public void uploadSendsSelectedFilesToTheRemoteFolderAndRelists() throws Exception {
        Activity_client2 a = screen(false, true);
        // Lays out the local rows, so the long press in select() has a row view.
        shadowOf(a.lv_local).populateItems();
        selectLocal(a, "x.txt", "y.txt");
        // highlightLocalRow marks the picked rows only
        assertEquals(a.getColor(R.color.listview_light_highlight_bg), background(a.lv_local, position(a, "y.txt")));
        assertEquals(a.getColor(R.color.listview_light_theme_bg), background(a.lv_local, position(a, "pics")));
        a.btnUpload.performClick();
        // 13 B is x.txt's 7 bytes plus y.txt's 6.
        assertEquals("Total files : 2\r\nTotal file size : 13 B\r\n", waitMessage("Total files"));
        assertEquals("x\r\nra\ny", read(server.home.resolve("x.txt")));
        assertEquals("yankee", read(server.home.resolve("y.txt")));
        awaitRemote(a);
        List<String> remote = names(a);
        // The remote order is not fixed, so the names are sorted; remote folders carry no "/".
        remote.sort(null);
        assertEquals(List.of("a.txt", "b.txt", "dir", "x.txt", "y.txt"), remote);
    }

    @Test
    public void sftpDownloadsAndUploadsThroughJsch() throws Exception {
        Activity_client2 a = screen(true, true);
        selectRemote(a, "b.txt");
        a.btnDownload.performClick();
        assertEquals("Total files : 1\r\nTotal file size : 6 B\r\n", waitMessage("Total files : 1"));
        assertEquals("bravo!", read(local.toPath().resolve("b.txt")));

        // Clears the earlier totals dialog, so the next wait cannot match it.
        ShadowAlertDialog.reset();
        // Waits for the local reload after the download before picking a local row.
        awaitLocal(a);
        selectLocal(a, "y.txt");
        a.btnUpload.performClick();
        waitMessage("Total files : 1");
        assertEquals("yankee", read(server.home.resolve("y.txt")));
        // JSch's progress monitor (t0_2 kind 12) notes the end in the client's log
        assertTrue(((SftpClient) a.session.client).getLog().contains("Upload completed for: //y.txt"));
    }

    @Test
    public void foldersNeedTheUnlockItem() throws Exception {
        Activity_client2 a = screen(false, true);
        selectRemote(a, "dir");
        a.btnDownload.performClick();
        // Picking a folder raises the unlock message instead of transferring; the positive button
        // just closes it.
        AlertDialog d = dialog();
        assertEquals(a.getString(R.string.xfer_folder_inapp_item), message(d));
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        assertEquals(View.INVISIBLE, a.progressBar_transfer.getVisibility());

        selectLocal(a, "pics");
        a.btnUpload.performClick();
        assertEquals(a.getString(R.string.xfer_folder_inapp_item), message(dialog()));
        // The negative button leads to the in-app purchase screen.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Activity_inapp.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Neither folder was copied either way.
        assertFalse(new File(local, "dir").exists());
        assertFalse(Files.exists(server.home.resolve("pics")));
    }

    @Test
    public void unlockedFoldersAreCopiedWithTheirContents() throws Exception {
        Activity_client2 a = screen(false, true);
        c_2.recordPurchase(a.app.encodedIds[0], "token"); // bought, as only a test may record
        Robolectric.buildActivity(Activity_inapp.class).setup(); // which finds the purchase and unlocks
        selectRemote(a, "dir");
        a.btnDownload.performClick();
        waitMessage("Total files : 1");
        // The folder is copied with its contents; the count covers the one file inside, not the
        // folder.
        assertEquals("charlie", read(local.toPath().resolve("dir/c.txt")));

        ShadowAlertDialog.reset();
        awaitLocal(a);
        selectLocal(a, "pics");
        a.btnUpload.performClick();
        waitMessage("Total files : 1");
        assertEquals("papa", read(server.home.resolve("pics/p.txt")));
    }

    @Test
    public void buttonsAskForASelectionALocalFolderAndAConnectionFirst() throws Exception {
        // SFTP with no saved local folder, for the checks that come before any transfer.
        Activity_client2 a = screen(true, false);
        a.btnDownload.performClick();
        // With nothing selected each button names its own missing selection; once a remote row is
        // picked, Download asks for a local folder next.
        assertEquals(a.getString(R.string.no_file_selected_remote_for_dl), ShadowToast.getTextOfLatestToast());
        a.btnUpload.performClick();
        assertEquals(a.getString(R.string.no_file_selected_local_for_ul), ShadowToast.getTextOfLatestToast());
        selectRemote(a, "a.txt");
        a.btnDownload.performClick();
        assertEquals(a.getString(R.string.please_sel_a_local_folder), ShadowToast.getTextOfLatestToast());

        a.btnSelectLocalFolder.performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(LocalTreeProvider.register(local.getParentFile(), "Download")));
        awaitLocal(a);
        selectLocal(a, "x.txt");
        // the SFTP session drops with its server
        server.close();
        server = null;
        // Waits until the client has noticed the closed connection before pressing the buttons.
        await(() -> !((SftpClient) a.session.client).isConnected());
        a.btnDownload.performClick();
        // Download and Upload report the lost connection with different messages.
        assertEquals(a.getString(R.string.ftp_not_connected), ShadowToast.getTextOfLatestToast());
        a.btnUpload.performClick();
        assertEquals(a.getString(R.string.please_connect_to_a_ftp_server), ShadowToast.getTextOfLatestToast());
        // a transfer would have shown its progress bar at once
        assertEquals(View.INVISIBLE, a.progressBar_transfer.getVisibility());
    }

    @Test
    public void failedLoginOrStoppedServerShowTheConnectFailure() throws Exception {
        Activity_client2 a = screen(false, true);
        selectLocal(a, "x.txt");
        selectRemote(a, "a.txt");
        // The wrong password is read from ftpSetting when the upload logs in for its transfer, so
        // the connect fails even though the screen is already connected.
        a.ftpSetting.password = "wrong";
        a.btnUpload.performClick();
        assertEquals(a.getString(R.string.fail_to_connect_ftp_server), waitMessage(a.getString(R.string.fail_to_connect_ftp_server)));
        // Nothing reaches the server.
        assertFalse(Files.exists(server.home.resolve("x.txt")));
        // no end-of-upload message follows: the remote list is not reloaded, so its selection stays
        awaitTransfers();
        assertTrue(a.bRemoteSelectionMode);

        ShadowAlertDialog.reset();
        a.ftpSetting.password = EmbeddedServers.PASS;
        // With the server gone, the download's connect fails the same way.
        server.close();
        server = null;
        a.btnDownload.performClick();
        waitMessage(a.getString(R.string.fail_to_connect_ftp_server));
        awaitTransfers();
        // The local list is not reloaded either, so local selection mode stays on.
        assertTrue(a.bLocalSelectionMode);
        assertEquals(View.INVISIBLE, a.progressBar_transfer.getVisibility());
        assertFalse(new File(local, "a.txt").exists());
    }

    @Test
    public void failedEntriesShowTheirOwnMessage() throws Exception {
        Activity_client2 a = screen(false, true);
        selectRemote(a, "a.txt");
        // Removed after it was listed, so the server refuses the RETR.
        Files.delete(server.home.resolve("a.txt"));
        a.btnDownload.performClick();
        waitMessage(a.getString(R.string.download_failed));

        ShadowAlertDialog.reset();
        selectLocal(a, "x.txt");
        // Removed locally after listing, so the upload fails and creates nothing on the server.
        new File(local, "x.txt").delete();
        a.btnUpload.performClick();
        waitMessage(a.getString(R.string.upload_failed));
        assertFalse(Files.exists(server.home.resolve("x.txt")));
    }

    @Test
    public void aFailureReplyAfterTheDataOrAFolderThatCannotBeListedFailsTheDownload() throws Exception {
        Activity_client2 a = screen(false, true);
        // The server sends "part" and then reply 451; the download must still count as failed even
        // though bytes arrived.
        server.failAfterData = "b.txt";
        selectRemote(a, "b.txt");
        a.btnDownload.performClick();
        waitMessage(a.getString(R.string.download_failed));

        ShadowAlertDialog.reset();
        // Unlocks folder transfers the same way as the test above, so picking dir is allowed.
        c_2.recordPurchase(a.app.encodedIds[0], "token");
        Robolectric.buildActivity(Activity_inapp.class).setup();
        shadowOf(a.lv_remote).performItemClick(names(a).indexOf("b.txt"));
        shadowOf(a.lv_remote).performItemClick(names(a).indexOf("dir"));
        // gone from the server since it was listed
        Files.delete(server.home.resolve("dir/c.txt"));
        Files.delete(server.home.resolve("dir"));
        // Listing the vanished folder fails, and the download reports failure.
        a.btnDownload.performClick();
        waitMessage(a.getString(R.string.download_failed));
    }
}
