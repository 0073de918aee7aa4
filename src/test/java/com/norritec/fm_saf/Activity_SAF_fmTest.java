/*
 * Tests the Storage Access Framework picker activity against a document tree that
 * LocalTreeProvider serves over files in the app cache. Before each test, a docs folder holding
 * three files and a sub folder is written and registered, which yields the tree URI. start passes
 * TYPE, the FILTER array, an empty APPNAME and optionally TREE_URI, then idles the main looper.
 * Without a tree, the activity first asks for one through ACTION_OPEN_DOCUMENT_TREE. Results come
 * back as FILENAME together with TREE_URI and DOC_URI_FOLDER or DOC_URI_FILE.
 */
package com.norritec.fm_saf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ImageView;

import com.norritec.ftpclient.LocalTreeProvider;
import com.norritec.ftpclient.R;

import filelist.FileItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Activity_SAF_fmTest {
    /**
     * This field is static so the static helpers can build document URIs from it, and each setup
     * run assigns it again.
     */
    private static Uri tree;

    @Before
    public void makeTree() throws Exception {
        File base = new File(RuntimeEnvironment.getApplication().getCacheDir(), "docs");
        new File(base, "sub").mkdirs();
        Files.write(new File(base, "a.txt").toPath(), "aaa".getBytes());
        Files.write(new File(base, "b.csv").toPath(), "bbbbbbbbbb".getBytes());
        Files.write(new File(base, "c.jpg").toPath(), "ccccc".getBytes());
        Files.write(new File(base, "sub/d.txt").toPath(), "d".getBytes());
        // The tree is registered on the cache folder under the name docs, and the document ids
        // checked below take the form "primary:docs/...".
        tree = LocalTreeProvider.register(base.getParentFile(), "docs");
    }

    private static ActivityController<Activity_SAF_fm> start(int type, String[] filter, boolean withTree) {
        Intent intent = new Intent().putExtra("TYPE", type).putExtra("FILTER", filter).putExtra("APPNAME", "");
        if (withTree) intent.putExtra("TREE_URI", tree.toString());
        ActivityController<Activity_SAF_fm> c = Robolectric.buildActivity(Activity_SAF_fm.class, intent).setup();
        idle();
        return c;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(Activity_SAF_fm a) {
        List<String> names = new ArrayList<>();
        for (FileItem item : a.fileEntries) names.add(item.name);
        return names;
    }

    private static void tap(Activity_SAF_fm a, String name) {
        int pos = names(a).indexOf(name);
        // Taps by position in fileEntries, with no row view passed.
        a.listView.performItemClick(null, pos, pos);
    }

    /**
     * Builds the document URI for an id inside the registered tree, for comparison with the
     * returned DOC_URI extras.
     */
    private static Uri doc(String id) {
        return DocumentsContract.buildDocumentUriUsingTree(tree, id);
    }

    /**
     * Returns the result intent, or null when none has been set, as when an overwrite dialog is
     * shown instead.
     */
    private static Intent save(Activity_SAF_fm a, String name) {
        a.filenameEdit.setText(name);
        a.findViewById(R.id.btn_opensave).performClick();
        idle();
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void withoutTreeAsksForOneAndListsThePick() {
        Activity_SAF_fm a = start(2, new String[]{"*.*"}, false).get();
        // The tree pick uses request code 1. Answering it with the tree as data makes the activity
        // list the tree's root, named docs.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        assertEquals(1, pick.requestCode);

        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(Arrays.asList("sub", "a.txt", "b.csv", "c.jpg"), names(a));
        assertEquals("docs", a.directoryView.getText().toString());
    }

    @Test
    public void cancellingTheTreePickClosesWithCancel() {
        Activity_SAF_fm a = start(1, new String[]{"txt"}, false).get();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Cancelling the pick with no data finishes the activity with RESULT_CANCELED.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void listsMatchingEntriesOpensFolderAndGoesUp() {
        Activity_SAF_fm a = start(0, new String[]{"txt"}, true).get();
        // The txt filter keeps a.txt and the folder. The up button is disabled at the tree's root.
        assertEquals(Arrays.asList("sub", "a.txt"), names(a));
        assertFalse(a.upDirButton.isEnabled());

        // Entering sub lists its one file. Going up returns to the root and disables the up button
        // again.
        tap(a, "sub");
        assertEquals(Arrays.asList("d.txt"), names(a));
        assertEquals("sub", a.directoryView.getText().toString());

        a.upDirButton.performClick();
        assertEquals(Arrays.asList("sub", "a.txt"), names(a));
        assertEquals("docs", a.directoryView.getText().toString());
        assertFalse(a.upDirButton.isEnabled());
    }

    @Test
    public void sortsWithSpinnerAndToggleAndShowsThumbnails() {
        ActivityController<Activity_SAF_fm> c = start(0, new String[]{"*.*"}, true);
        Activity_SAF_fm a = c.get();
        // Changing the spinner needs an idle, while the toggle below reorders the list without
        // one. Ascending sizes are 3, 5 and 10 bytes.
        a.sortSpinner.setSelection(2);                 // size
        idle();
        assertEquals(Arrays.asList("sub", "a.txt", "c.jpg", "b.csv"), names(a));
        a.findViewById(R.id.ibtn_sort).performClick();  // descending
        assertEquals(Arrays.asList("sub", "b.csv", "c.jpg", "a.txt"), names(a));

        // Rows are built straight from the adapter. In the descending order, position 2 is c.jpg
        // with a bitmap thumbnail and position 1 is b.csv with its icon resource.
        View jpg = a.adapter.getView(2, null, a.listView);
        View csv = a.adapter.getView(1, null, a.listView);
        assertTrue(((ImageView) jpg.findViewById(R.id.imageView1)).getDrawable() instanceof BitmapDrawable);
        assertEquals(-1, shadowOf(((ImageView) jpg.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.fm_csv, shadowOf(((ImageView) csv.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());

        // A new activity started after destroy comes back with spinner position 2 and the
        // descending order.
        c.pause().stop().destroy();
        Activity_SAF_fm again = start(0, new String[]{"*.*"}, true).get();
        assertEquals(2, again.sortSpinner.getSelectedItemPosition());
        assertEquals(Arrays.asList("sub", "b.csv", "c.jpg", "a.txt"), names(again));
    }

    @Test
    public void saveReturnsTreeFolderAndNameWithExtension() {
        // In save mode, "new" gets txt, the first filter extension. The folder returned is sub's
        // document, and the tree URI is handed back as well.
        Activity_SAF_fm a = start(1, new String[]{"txt", "csv"}, true).get();
        assertEquals("Save", a.getActionBar().getTitle());
        tap(a, "sub");
        Intent result = save(a, "new");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("new.txt", result.getStringExtra("FILENAME"));
        assertEquals(tree.toString(), result.getStringExtra("TREE_URI"));
        assertEquals(doc("primary:docs/sub").toString(), result.getStringExtra("DOC_URI_FOLDER"));

        // Going into sub and back up makes the returned folder the tree's root document.
        Activity_SAF_fm b = start(1, new String[]{"txt", "csv"}, true).get();
        tap(b, "sub");
        b.upDirButton.performClick();
        assertEquals(doc("primary:docs").toString(), save(b, "n.csv").getStringExtra("DOC_URI_FOLDER"));
    }

    @Test
    public void savingOverAnExistingNameAsksAndReplaces() {
        Activity_SAF_fm a = start(1, new String[]{"txt"}, true).get();
        // "a" becomes "a.txt", which exists, so a confirm dialog is shown instead of a result.
        assertEquals(null, save(a, "a"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("'a.txt' already exists. Overwrite it?", shadowOf(dialog).getMessage().toString());
        assertFalse(a.isFinishing());

        // Confirming removes the existing a.txt from disk before the result names it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(LocalTreeProvider.base, "docs/a.txt").exists());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("a.txt", shadowOf(a).getResultIntent().getStringExtra("FILENAME"));
    }

    @Test
    public void openReturnsTheTappedFile() {
        Activity_SAF_fm a = start(2, new String[]{"*.*"}, true).get();
        // Tapping a file fills the name field. Pressing the button then returns the name and the
        // file's own document URI.
        tap(a, "b.csv");
        Intent result = save(a, a.filenameEdit.getText().toString());
        assertEquals("b.csv", result.getStringExtra("FILENAME"));
        assertEquals(doc("primary:docs/b.csv").toString(), result.getStringExtra("DOC_URI_FILE"));

        // Without an APPNAME extra, TYPE 2 gives the title "Open".
        Intent noAppName = new Intent().putExtra("TYPE", 2).putExtra("TREE_URI", tree.toString());
        assertEquals("Open", Robolectric.buildActivity(Activity_SAF_fm.class, noAppName).setup().get().getActionBar().getTitle());
    }
}
