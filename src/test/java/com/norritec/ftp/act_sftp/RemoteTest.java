/*
 * Exercises Activity_client2 end to end against loopback FTP and SFTP servers from
 * EmbeddedServers, each opened in try-with-resources so it closes after its test. Most tests save
 * a site and connect through Screen.connected, which returns once the remote progress bar is
 * hidden again. They then click buttons and list rows and poll with await or awaitRemote, because
 * the work runs on background threads that post back to the main looper. Assertions check the
 * activity's fields (lastPath, lvRemoteFileList, session) and what the server saw (commands, files
 * under home).
 */
package com.norritec.ftp.act_sftp;

import static com.norritec.ftp.act_sftp.Screen.await;
import static com.norritec.ftp.act_sftp.Screen.awaitRemote;
import static com.norritec.ftp.act_sftp.Screen.connected;
import static com.norritec.ftp.act_sftp.Screen.dialog;
import static com.norritec.ftp.act_sftp.Screen.message;
import static com.norritec.ftp.act_sftp.Screen.names;
import static com.norritec.ftp.act_sftp.Screen.press;
import static com.norritec.ftp.act_sftp.Screen.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.ftp.data.MyFile;
import com.norritec.ftpclient.EmbeddedServers;
import com.norritec.ftpclient.EmbeddedServers.Server;
import com.norritec.ftpclient.R;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ftp.sftp.SftpClient;

/** Connect, browse, log, new folder and disconnect against loopback FTP and SFTP servers. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

    /**
     * Formats a file's last-modified time under the server's home to minute precision in the
     * default time zone, the form the remote list's date column is compared against.
     */
    static String date(Server s, String file) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Files.getLastModifiedTime(s.home.resolve(file)).toMillis()));
    }

    @Test
    public void ftpConnectListsTheRootWithFoldersMarked() throws Exception {
        try (Server s = EmbeddedServers.ftp(EmbeddedServers.makeHome())) {
            Activity_client2 a = connected(false, s.port, EmbeddedServers.PASS);
            assertEquals("/", a.lastPath.a);
            assertEquals("/", ((TextView) a.findViewById(R.id.tv_path)).getText().toString());
            // Each row is name|date|size from Screen.rows: the folder sub comes first with an
            // empty size, and the two-byte hello.txt shows as "2 B".
            assertEquals(Arrays.asList("sub|" + date(s, "sub") + "|", "hello.txt|" + date(s, "hello.txt") + "|2 B"), rows(a));
            assertTrue(a.lvRemoteFileList.get(0).isDirectory);
            assertEquals(a.getString(R.string.list_directory), ShadowToast.getTextOfLatestToast());
            // containsAll ignores order and any further commands the server recorded.
            assertTrue(s.commands.containsAll(Arrays.asList("USER tester", "PASS secret", "PWD")));
        }
    }

    @Test
    public void sftpConnectReadsEachLongLine() throws Exception {
        try (Server s = EmbeddedServers.sftp(EmbeddedServers.makeHome())) {
            Activity_client2 a = connected(true, s.port, EmbeddedServers.PASS);
            assertEquals("/", a.lastPath.a);
            // no "." or ".." rows
            assertEquals(Arrays.asList("sub|" + date(s, "sub") + "|", "hello.txt|" + date(s, "hello.txt") + "|2 B"), rows(a));
            MyFile sub = a.lvRemoteFileList.get(0);
            assertTrue(sub.isDirectory);
            // path holds the folder that contains the entry, so sub, listed at the root, carries
            // "/".
            assertEquals("/", sub.path);
            // Clicking row 0 opens sub, which holds nothing in this home, so the list must end up
            // empty rather than keep the old rows.
            a.lv_remote.performItemClick(null, 0, 0);
            awaitRemote(a);
            assertEquals(Arrays.asList(), names(a));
        }
    }

    @Test
    public void wrongPasswordOrClosedPortFailsToConnect() throws Exception {
        try (Server ftp = EmbeddedServers.ftp(EmbeddedServers.makeHome());
             Server sftp = EmbeddedServers.sftp(EmbeddedServers.makeHome())) {
            // Each case is {protocol, port}, with 1 meaning SFTP: FTP and SFTP with the wrong
            // password, then FTP to a port nothing listens on.
            int[][] cases = {{0, ftp.port}, {1, sftp.port}, {0, EmbeddedServers.closedPort()}};
            for (int[] c : cases) {
                // Reset so the toast checked below comes from this attempt and not from the
                // previous case.
                ShadowToast.reset();
                Activity_client2 a = connected(c[0] == 1, c[1], "wrong");
                assertEquals(a.getString(R.string.fail_to_connect_ftp_server), ShadowToast.getTextOfLatestToast());
                // The failure path must hide the progress bar again, since awaitRemote inside
                // connected() waits for exactly that and would time out otherwise.
                assertEquals(View.INVISIBLE, a.progressBar_remote.getVisibility());
                assertTrue(a.lvRemoteFileList.isEmpty());
            }
        }
    }

    @Test
    public void browseOpensAFolderGoesUpAndRefreshes() throws Exception {
        try (Server s = EmbeddedServers.ftp(EmbeddedServers.makeHome())) {
            // sub gets a file before connecting, so opening it shows exactly inner.txt.
            s.put("sub/inner.txt", "abc", 5);
            Activity_client2 a = connected(false, s.port, EmbeddedServers.PASS);
            a.lv_remote.performItemClick(null, 0, 0);
            awaitRemote(a);
            assertEquals(Arrays.asList("inner.txt"), names(a));
            assertEquals("/sub", ((TextView) a.findViewById(R.id.tv_path)).getText().toString());

            // A file added after the listing appears only once refresh reloads /sub from the
            // server.
            s.put("sub/more.txt", "x", 1);
            a.btnRemoteRefresh.performClick();
            awaitRemote(a);
            assertEquals(2, names(a).size());

            a.btnRemoteUp.performClick();
            awaitRemote(a);
            assertTrue(names(a).contains("hello.txt"));
            assertEquals("/", a.lastPath.a);
            // A second Up at the root starts no load: the bar stays hidden and the path stays "/",
            // so no wait is needed.
            a.btnRemoteUp.performClick();
            assertEquals(View.INVISIBLE, a.progressBar_remote.getVisibility());
            assertEquals("/", a.lastPath.a);
        }
    }

    @Test
    public void notConnectedRefreshAndNewFolderAsToConnect() {
        Activity_client2 a = Screen.start().get();
        // Both buttons need a session; without one each shows the please_connect toast instead of
        // acting.
        for (View b : new View[]{a.btnRemoteRefresh, a.btnCreateFolder}) {
            ShadowToast.reset();
            b.performClick();
            assertEquals(a.getString(R.string.please_connect_to_a_ftp_server), ShadowToast.getTextOfLatestToast());
        }
        // message() turns a null message into "null", so this checks the log dialog opens with an
        // empty text.
        a.btnShowLog.performClick();
        assertEquals("", message(dialog()));
    }

    @Test
    public void ftpLogShowsEveryCommandAndReplyAndIsClearedAndShared() throws Exception {
        try (Server s = EmbeddedServers.ftp(EmbeddedServers.makeHome())) {
            Activity_client2 a = connected(false, s.port, EmbeddedServers.PASS);
            a.btnShowLog.performClick();
            AlertDialog d = dialog();
            String log = message(d);
            // The FTP log is the raw exchange with CRLF line ends: the server greeting first, then
            // each command followed by its reply.
            assertTrue(log, log.startsWith("220 "));
            assertTrue(log, log.contains("\r\nUSER tester\r\n331 "));
            assertTrue(log, log.contains("PASS secret\r\n230 "));
            assertTrue(log, log.contains("LIST\r\n150 "));

            // The neutral button shares the log as a chooser wrapping a text/plain ACTION_SEND
            // whose text equals the shown log.
            press(d, AlertDialog.BUTTON_NEUTRAL);
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals(log, send.getStringExtra(Intent.EXTRA_TEXT));

            // Reopening the log and pressing the negative button empties the client's log.
            a.btnShowLog.performClick();
            press(dialog(), AlertDialog.BUTTON_NEGATIVE);
            assertEquals("", ((SftpClient) a.session.client).getLog());
        }
    }

    @Test
    public void sftpLogHoldsTheClientsOwnLines() throws Exception {
        try (Server s = EmbeddedServers.sftp(EmbeddedServers.makeHome())) {
            Activity_client2 a = connected(true, s.port, EmbeddedServers.PASS);
            a.btnShowLog.performClick();
            // The SFTP log holds the client's own status lines ended by "\n", one per step from
            // connecting through listing the root.
            assertEquals("Connected to 127.0.0.1\nSFTP channel connected.\nCurrent working directory: /\n"
                    + "Changed directory to: /\nListing files in directory: /\nList files operation completed successfully.\n",
                    message(dialog()));
        }
    }

    /** Types the name into the new-folder dialog and presses OK. */
    static void newFolder(Activity_client2 a, String name) {
        a.btnCreateFolder.performClick();
        AlertDialog d = dialog();
        ((EditText) d.findViewById(R.id.et_filename)).setText(name);
        // press() also idles the main looper, so the work the OK click posts runs before the
        // caller goes on.
        press(d, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void newFolderIsMadeOnTheServerAndListed() throws Exception {
        // The same steps run once per protocol, each with its own server, which is closed before
        // the next starts.
        for (boolean sftp : new boolean[]{false, true}) {
            try (Server s = sftp ? EmbeddedServers.sftp(EmbeddedServers.makeHome()) : EmbeddedServers.ftp(EmbeddedServers.makeHome())) {
                Activity_client2 a = connected(sftp, s.port, EmbeddedServers.PASS);
                newFolder(a, "made");
                // Folder creation runs off the main thread, so the list is polled until it reloads
                // with the new name; then the home is checked for a real directory.
                await(() -> names(a).contains("made"));
                assertTrue(Files.isDirectory(s.home.resolve("made")));
            }
        }
    }

    @Test
    public void invalidFolderNamesAreRefused() throws Exception {
        try (Server s = EmbeddedServers.ftp(EmbeddedServers.makeHome())) {
            Activity_client2 a = connected(false, s.port, EmbeddedServers.PASS);
            // An empty name and one containing '<' are each refused with folder_invalid_name in a
            // dialog; the name is the assertion message to tell the cases apart.
            for (String name : new String[]{"", "a<b"}) {
                newFolder(a, name);
                assertEquals(name, a.getString(R.string.folder_invalid_name), message(dialog()));
            }
            // The pause lets any stray background request land before the home is checked to hold
            // only its starting entries.
            Thread.sleep(200);
            assertEquals(Arrays.asList("hello.txt", "sub"), Arrays.asList(s.home.toFile().list()).stream().sorted().toList());
        }
    }

    @Test
    public void disconnectQuitsAndEmptiesTheList() throws Exception {
        try (Server s = EmbeddedServers.ftp(EmbeddedServers.makeHome())) {
            Activity_client2 a = connected(false, s.port, EmbeddedServers.PASS);
            // Disconnect must send QUIT, clear the list and leave the client disconnected; the
            // list is polled because this finishes on a background thread.
            a.btnDisconnect.performClick();
            await(() -> a.lvRemoteFileList.isEmpty());
            assertTrue(s.commands.contains("QUIT"));
            assertFalse(((SftpClient) a.session.client).isConnected());
        }
    }

    @Test
    public void onDestroyDisconnectsToo() throws Exception {
        try (Server s = EmbeddedServers.sftp(EmbeddedServers.makeHome())) {
            // The steps of Screen.connected done by hand, so the ActivityController is kept for
            // driving the lifecycle.
            Screen.site("s", true, s.port, EmbeddedServers.PASS);
            ActivityController<Activity_client2> c = Screen.start();
            Activity_client2 a = c.get();
            Screen.connect(a);
            awaitRemote(a);
            SftpClient client = (SftpClient) a.session.client;
            // Destroying the activity after pause and stop must disconnect the captured client,
            // which is polled rather than checked at once.
            c.pause().stop().destroy();
            await(() -> !client.isConnected());
        }
    }
}
