/*
 * Tests the file picker activity against real files written to Robolectric's external storage. It
 * drives the activity through the TYPE, FILTER, DEF_FILE_OR_PATH, FLAG and SDCARD_FOLDER extras
 * and through its public list, spinner, button and text fields. Before each test, four files and a
 * sub folder holding two more files are written. start builds the activity and idles the main
 * looper, so the listing has been done before any check. Dialogs are reached through
 * ShadowAlertDialog's latest dialog, so each dialog helper must run after the action that opens
 * it. Results are read from the shadow's result code and the FILENAME extra.
 */
package com.norritec.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritec.ftpclient.R;

import app.filemanager.FileItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class fileManager_activityTest {
    private File root;

    @Before
    public void makeFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The canonical form is what the path assertions below compare against.
        root = Environment.getExternalStorageDirectory().getCanonicalFile();
        new File(root, "sub").mkdirs();
        write("a.txt", "aaa");
        write("b.csv", "bbbbbbbbbb");
        write("c.jpg", "ccccc");
        // config.txt never appears in any listing below, even with *.* or no filter, and it
        // survives delete all.
        write("config.txt", "x");
        write("sub/d.txt", "d");
        write("sub/e.txt", "e");
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(root, name).toPath(), text.getBytes());
    }

    /**
     * In these tests TYPE 0 browses, 1 gives the Save screen and 2 opens a file. FILTER is a comma
     * list of extensions or *.*, and it is left out when null.
     */
    private ActivityController<fileManager_activity> start(int type, String filter, String def, int flag) {
        Intent intent = new Intent().putExtra("TYPE", type).putExtra("DEF_FILE_OR_PATH", def)
                .putExtra("FLAG", flag).putExtra("show_hidden_up_folder", true);
        if (filter != null) intent.putExtra("FILTER", filter);
        ActivityController<fileManager_activity> c = Robolectric.buildActivity(fileManager_activity.class, intent).setup();
        idle();
        return c;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(fileManager_activity a) {
        List<String> names = new ArrayList<>();
        for (FileItem item : a.fileList) names.add(item.name);
        return names;
    }

    /**
     * getChildAt counts only rows that have been laid out, so this lookup works while the whole
     * short list fits on screen.
     */
    private static View row(fileManager_activity a, String name) {
        return a.fileListView.getChildAt(names(a).indexOf(name));
    }

    /** Long-presses the row and picks item (0 rename, 1 delete, 2 view, 3 delete all) of its menu. */
    private static void menu(fileManager_activity a, String name, int item) {
        row(a, name).performLongClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
        idle();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Returns the FILENAME of any result set so far, or null when no result intent exists yet, as
     * happens when the activity shows a dialog instead.
     */
    private static String clickOpenSave(fileManager_activity a, String name) {
        a.filenameEdit.setText(name);
        a.openSaveButton.performClick();
        idle();
        Intent result = shadowOf(a).getResultIntent();
        return result == null ? null : result.getStringExtra("FILENAME");
    }

    @Test
    public void listsFolderWithFilterOpensFoldersAndGoesUp() {
        fileManager_activity a = start(0, "txt,csv", root.getPath(), 1).get();
        // The "txt,csv" filter keeps a.txt and b.csv and hides c.jpg, while the folder is listed
        // first.
        assertEquals(Arrays.asList("sub", "a.txt", "b.csv"), names(a));
        // A folder row's subtitle counts its entries: sub holds d.txt and e.txt, so it shows "2
        // items".
        assertEquals("2 items", ((TextView) row(a, "sub").findViewById(R.id.tv_item)).getText().toString());

        // Clicking a folder row enters it, updating both pathText and the list.
        a.fileListView.performItemClick(row(a, "sub"), 0, 0);
        assertEquals(root + "/sub", a.pathText.getText().toString());
        assertEquals(Arrays.asList("d.txt", "e.txt"), names(a));

        a.upDirButton.performClick();
        assertEquals(root.getPath(), a.currentPath);
        assertEquals(Arrays.asList("sub", "a.txt", "b.csv"), names(a));

        // Spinner position 3 is the public Downloads folder and position 2 is the storage root.
        a.folderSpinner.setSelection(3);
        idle();
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertEquals(download.getAbsolutePath(), a.currentPath);
        a.folderSpinner.setSelection(2);
        idle();
        assertEquals(Environment.getExternalStorageDirectory().getPath(), a.currentPath);

        // a default in a folder that does not exist falls back to SDCARD_FOLDER on storage
        Intent intent = new Intent().putExtra("TYPE", 1).putExtra("DEF_FILE_OR_PATH", root + "/none/x.txt")
                .putExtra("SDCARD_FOLDER", "sub");
        fileManager_activity b = Robolectric.buildActivity(fileManager_activity.class, intent).setup().get();
        assertEquals(Environment.getExternalStorageDirectory() + "/sub", b.currentPath);
        // The file name part of the default still fills the name field, even though its folder was
        // replaced.
        assertEquals("x.txt", b.filenameEdit.getText().toString());
        assertEquals(Arrays.asList("d.txt", "e.txt"), names(b));
    }

    @Test
    public void sortOrdersAndToggleAreRememberedAndPicturesShown() {
        // These times make c.jpg the newest file, then a.txt, with b.csv the oldest, for the date
        // check below.
        new File(root, "b.csv").setLastModified(1000000);
        new File(root, "a.txt").setLastModified(2000000);
        new File(root, "c.jpg").setLastModified(3000000);
        ActivityController<fileManager_activity> c = start(0, null, "", 0);
        fileManager_activity a = c.get();
        // With no filter, the default order is by name with the folder first.
        assertEquals(Arrays.asList("sub", "a.txt", "b.csv", "c.jpg"), names(a));
        a.sortSpinner.setSelection(2);                 // size
        idle();
        // Sizes of 3, 5 and 10 bytes give a.txt, c.jpg, b.csv in ascending order.
        assertEquals(Arrays.asList("sub", "a.txt", "c.jpg", "b.csv"), names(a));
        a.findViewById(R.id.ibtn_sort).performClick();  // descending
        idle();
        // The toggle reverses the files only: sub stays first.
        assertEquals(Arrays.asList("sub", "b.csv", "c.jpg", "a.txt"), names(a));
        a.sortSpinner.setSelection(1);                 // type
        idle();
        // The descending flag carries over to the new order, so the extensions run txt, jpg, csv.
        assertEquals(Arrays.asList("sub", "a.txt", "c.jpg", "b.csv"), names(a));
        a.sortSpinner.setSelection(3);                 // date
        idle();
        // Newest first: c.jpg, then a.txt, then b.csv.
        assertEquals(Arrays.asList("sub", "c.jpg", "a.txt", "b.csv"), names(a));

        ImageView jpg = row(a, "c.jpg").findViewById(R.id.imageView1);
        ImageView csv = row(a, "b.csv").findViewById(R.id.imageView1);
        // The jpg row shows a bitmap with no resource id, hence -1, while the csv row shows the
        // fm_csv icon resource.
        assertTrue(jpg.getDrawable() instanceof BitmapDrawable);
        assertEquals(-1, shadowOf(jpg.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.fm_csv, shadowOf(csv.getDrawable()).getCreatedFromResId());

        // Once the lifecycle has ended, the prefs hold SortingPref 3 (date) and SortingAssending
        // false, and a new activity opens in that order.
        c.pause().stop().destroy();
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
        assertEquals(3, pref.getInt("SortingPref", 0));
        assertFalse(pref.getBoolean("SortingAssending", true));
        assertEquals(Arrays.asList("sub", "c.jpg", "a.txt", "b.csv"), names(start(0, null, "", 0).get()));
    }

    @Test
    public void saveAddsTheFirstExtensionAndReturnsTheName() {
        // The default has no extension, so the field shows "report" and saving adds txt, the first
        // filter extension.
        fileManager_activity a = start(1, "txt,csv", root + "/report", 0).get();
        assertEquals("Save", a.getActionBar().getTitle());
        assertEquals("report", a.filenameEdit.getText().toString());
        assertEquals(root + "/report.txt", clickOpenSave(a, "report"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void saveOverAnExistingFileAsksFirst() {
        fileManager_activity a = start(1, "txt,csv", root.getPath(), 1).get();
        // b.csv exists, so no result is set yet and a confirm dialog appears. Pressing OK then
        // returns the full path and finishes the activity.
        assertEquals(null, clickOpenSave(a, "b.csv"));
        assertEquals("b.csv already exists. Overwrite it?", message());
        ok();
        assertEquals(root + "/b.csv", shadowOf(a).getResultIntent().getStringExtra("FILENAME"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void openReturnsAnExistingFileAndRefusesAMissingOne() {
        fileManager_activity a = start(2, "*.*", root.getPath(), 1).get();
        // Opening a name that is not there shows the name, CRLF and "File not found", and the
        // activity stays open.
        assertEquals(null, clickOpenSave(a, "zz.txt"));
        assertEquals("zz.txt\r\nFile not found", message());
        assertFalse(a.isFinishing());

        // Tapping a file row copies its name into the name field.
        a.fileListView.performItemClick(row(a, "a.txt"), 1, 1);
        assertEquals("a.txt", a.filenameEdit.getText().toString());
        assertEquals(root + "/a.txt", clickOpenSave(a, "a.txt"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void backReturnsAnEmptyName() {
        fileManager_activity a = start(2, "*.*", root.getPath(), 1).get();
        // Back finishes the activity with an empty FILENAME rather than with no result intent.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertEquals("", shadowOf(a).getResultIntent().getStringExtra("FILENAME"));
    }

    @Test
    public void withoutStorageItClosesAtOnce() {
        // With storage reported as removed, the activity finishes during setup with
        // RESULT_CANCELED and an empty FILENAME.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        fileManager_activity a = start(1, "txt", root.getPath(), 1).get();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertEquals("", shadowOf(a).getResultIntent().getStringExtra("FILENAME"));
    }

    @Test
    public void renameGivesTheNewNameOrRefusesATakenOne() {
        fileManager_activity a = start(0, "*.*", root.getPath(), 1).get();
        menu(a, "a.txt", 0);
        // The rename dialog's field starts with the current name.
        EditText name = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_newFilename);
        assertEquals("a.txt", name.getText().toString());
        name.setText("n.txt");
        ok();
        assertTrue(new File(root, "n.txt").exists());
        assertFalse(new File(root, "a.txt").exists());
        assertTrue(names(a).contains("n.txt"));

        // Renaming onto the existing c.jpg is refused with a message and leaves b.csv in place.
        menu(a, "b.csv", 0);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_newFilename)).setText("c.jpg");
        ok();
        assertEquals("A file of that name already exists", message());
        assertTrue(new File(root, "b.csv").exists());

        menu(a, "b.csv", 0);                              // into a folder that does not exist
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_newFilename)).setText("none/b.csv");
        ok();
        // A missing target folder gives the same failure message as a missing source file below,
        // and b.csv stays listed.
        assertEquals("Failed to rename the file", message());
        assertTrue(names(a).contains("b.csv"));

        new File(root, "b.csv").delete();                 // gone since it was listed
        // The row is still listed, since nothing refreshed the list after the file was deleted
        // outside the activity.
        menu(a, "b.csv", 0);
        ok();
        assertEquals("Failed to rename the file", message());
    }

    @Test
    public void deleteAndDeleteAllAfterConfirming() {
        fileManager_activity a = start(0, "*.*", root.getPath(), 1).get();
        menu(a, "b.csv", 1);
        // The confirm message carries the file name after a blank line. After OK the list is
        // refreshed without b.csv.
        assertEquals("Delete this file?\r\n\r\nb.csv", message());
        ok();
        assertFalse(new File(root, "b.csv").exists());
        assertEquals(Arrays.asList("sub", "a.txt", "c.jpg"), names(a));

        // Delete all removes c.jpg and leaves only the folder listed. The files inside sub and the
        // unlisted config.txt remain.
        menu(a, "a.txt", 3);
        ok();
        assertEquals(Arrays.asList("sub"), names(a));
        assertFalse(new File(root, "c.jpg").exists());
        assertTrue(new File(root, "config.txt").exists());
        assertTrue(new File(root, "sub/d.txt").exists());
    }

    @Test
    public void viewOffersTheFileAsAContentUri() {
        fileManager_activity a = start(0, "*.*", root.getPath(), 1).get();
        // View starts a chooser that wraps an ACTION_VIEW intent. The file goes out as a content
        // URI under an "external" path, with the MIME type taken from its extension: text/plain
        // for .txt.
        menu(a, "a.txt", 2);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("content://com.example.ftpclient.myfileprovider/external/a.txt", view.getDataString());
    }
}
