/*
 * Drives the local pane of Activity_client2 under Robolectric against a LocalTreeProvider tree
 * over a temp folder. makeTree gives each test a fresh Download folder with notes.txt, pic.png and
 * sub/inner.txt. A test either picks that folder through the tree picker's result or stores its
 * uri under "lastUri" before the screen starts. It then waits with Screen.awaitLocal before
 * reading the list. The tests check listing order and labels, saving and restoring the folder,
 * browsing into and out of sub, refresh, the viewer chooser and the row icons.
 */
package com.norritec.ftpclient;

import static com.norritec.ftp.act_sftp.Screen.awaitLocal;
import static com.norritec.ftp.act_sftp.Screen.localNames;
import static com.norritec.ftp.act_sftp.Screen.position;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import app.files.FileItem;
import com.norritec.ftp.act_sftp.Activity_client2;
import com.norritec.ftp.act_sftp.Screen;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The local side of the main screen: pick a folder of a document tree, list and browse it. */
@RunWith(RobolectricTestRunner.class)
public class LocalFolderTest {
    /**
     * Gives each test its own base folder, removed afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Uri tree;
    File folder;

    @Before
    public void makeTree() throws Exception {
        File base = tmp.newFolder();
        folder = new File(base, "Download");
        // mkdirs also creates Download itself, so the writes below find their folder.
        new File(folder, "sub").mkdirs();
        Files.write(new File(folder, "notes.txt").toPath(), "hello".getBytes());
        Files.write(new File(folder, "sub/inner.txt").toPath(), "inner".getBytes());
        // A 40 by 20 picture, so the thumbnail check can see it come out as a square of imageSize.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "pic.png"));
        // Points the provider's static base at this test's folder; the returned tree uri carries
        // the document id "primary:Download".
        tree = LocalTreeProvider.register(base, "Download");
    }

    static String localLabel(Activity_client2 a) {
        // Shows the path below the picked tree, e.g. "Download" at the top and "Download/sub" one
        // level down.
        return ((TextView) a.findViewById(R.id.tv_path_local)).getText().toString();
    }

    /** Opens the main screen with the folder saved as at the last start. */
    Activity_client2 openWithSavedFolder() throws InterruptedException {
        Context ctx = RuntimeEnvironment.getApplication();
        // commit() rather than apply() writes the value at once, before the activity reads it
        // during start.
        ctx.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("lastUri", tree.toString()).commit();
        Activity_client2 a = Screen.start().get();
        awaitLocal(a);
        return a;
    }

    @Test
    public void pickedFolderIsListedLabelledSavedAndRestored() throws Exception {
        ActivityController<Activity_client2> c = Screen.start();
        Activity_client2 a = c.get();
        // Nothing is listed before a folder has been picked.
        assertTrue(a.app.items.isEmpty());
        a.btnSelectLocalFolder.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.intent.getAction());
        // The request code the screen uses for the folder picker.
        assertEquals(2000, started.requestCode);

        // Grants like those the system picker hands out; the persistable flag lets the screen keep
        // the grant, which the check on getPersistedUriPermissions below relies on.
        Intent result = new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
        awaitLocal(a);
        // Sorted by name, with folders marked by a trailing "/".
        assertEquals(List.of("notes.txt", "pic.png", "sub/"), localNames(a));
        FileItem notes = a.app.items.get(position(a, "notes.txt"));
        // notes.txt holds "hello", 5 bytes; size and time come from the provider's size and
        // last-modified columns.
        assertEquals(5, notes.size);
        assertEquals(new File(folder, "notes.txt").lastModified(), notes.modified);
        assertEquals(3, a.lvLocalAdapter.getCount());
        assertEquals("Download", localLabel(a));
        assertEquals(tree, a.getContentResolver().getPersistedUriPermissions().get(0).getUri());

        // Tearing the activity down is expected to leave the folder uri stored under "lastUri".
        c.pause().stop().destroy();
        assertEquals(tree.toString(), a.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("lastUri", ""));
        // Empties the app's item list, so anything the second screen shows must come from
        // restoring the saved uri.
        a.app.items.clear();
        Activity_client2 next = Screen.start().get();
        awaitLocal(next);
        assertEquals(tree, next.localFolderUri);
        assertEquals(List.of("notes.txt", "pic.png", "sub/"), localNames(next));
        assertEquals("Download", localLabel(next));
    }

    @Test
    public void browseOpensFoldersGoesBackAndRefreshes() throws Exception {
        Activity_client2 a = openWithSavedFolder();
        shadowOf(a.lv_local).performItemClick(position(a, "sub"));
        awaitLocal(a);
        assertEquals(List.of("inner.txt"), localNames(a));
        assertEquals("Download/sub", localLabel(a));

        a.btnLocalUp.performClick();
        awaitLocal(a);
        assertEquals(List.of("notes.txt", "pic.png", "sub/"), localNames(a));
        assertEquals("Download", localLabel(a));
        // nothing more to go back to: the folder stays
        a.btnLocalUp.performClick();
        // With no earlier folder to return to, no reload starts, so the progress bar stays hidden.
        assertEquals(View.INVISIBLE, a.progressBar_local.getVisibility());

        // Added behind the screen's back; only the refresh picks it up, and it sorts first.
        Files.write(new File(folder, "new.txt").toPath(), "n".getBytes());
        a.btnLocalRefresh.performClick();
        awaitLocal(a);
        assertEquals(List.of("new.txt", "notes.txt", "pic.png", "sub/"), localNames(a));
    }

    @Test
    public void fileTapOffersAViewerAndRowsShowPicturesOrTypeIcons() throws Exception {
        Activity_client2 a = openWithSavedFolder();
        ListView lv = a.lv_local;
        // Tapping a file row wraps an ACTION_VIEW of the item's document uri in a chooser; the
        // type is the mime the provider gives for .txt.
        shadowOf(lv).performItemClick(position(a, "notes.txt"));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(a.app.items.get(position(a, "notes.txt")).uri, view.getData());
        assertEquals("text/plain", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Lays out the rows so getChildAt returns real row views.
        shadowOf(lv).populateItems();
        int size = a.lvLocalAdapter.imageSize;
        ImageView pic = lv.getChildAt(position(a, "pic.png")).findViewById(R.id.iv_icon);
        BitmapDrawable thumb = (BitmapDrawable) pic.getDrawable();
        // The 40 by 20 picture comes out as a square of imageSize.
        assertEquals(size, thumb.getBitmap().getWidth());
        assertEquals(size, thumb.getBitmap().getHeight());
        ImageView txt = lv.getChildAt(position(a, "notes.txt")).findViewById(R.id.iv_icon);
        // Rows that are not pictures show an icon for their type; here fm_txt for a .txt file.
        assertEquals(R.drawable.fm_txt, shadowOf(txt.getDrawable()).getCreatedFromResId());
    }
}
