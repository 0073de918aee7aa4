/*
 * Lets the user browse a folder tree granted through the Storage Access Framework, then pick a
 * file to open or a name to save under, and returns the choice to the caller as intent extras.
 * onCreate reads the mode, filters, icon, app name and last tree URI from the launching intent,
 * wires the list adapter and the sort controls, then reloads the saved tree or asks the system
 * picker for one. loadTree resets folderStack to the tree root and refills fileEntries, and
 * OnBtnUpDir_Click moves back down that stack. After each listing, OnAscendToggleBtn_Click
 * re-sorts it using the spinner and the toggle. OnLoadSaveBtn_Click builds the result bundle, and
 * onDestroy saves any change to the sort preferences.
 */
package com.norritec.fm_saf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.RowClickListener;
import androidx.appcompat.widget.SortSpinnerListener;
import androidx.viewpager2.widget.ItemComparator;

import com.norritec.ftpclient.R;

import filelist.DeleteClickListener;
import filelist.FileItem;
import filelist.FileListAdapter;
import filelist.SafTarget;
import fileselect.ThumbnailLoader;
import listeners.OnCheckListener;

import java.util.ArrayList;
import java.util.Collections;

public class Activity_SAF_fm extends Activity {
    /**
     * Self reference, passed as the Context to the adapter parts, dialog builders and listeners.
     */
    public final Activity_SAF_fm activity = this;
    /**
     * Filter strings from the FILTER extra, where "*.*" accepts every name; the first entry is
     * also the extension appended when saving.
     */
    public String[] filters;
    /**
     * Mode from the TYPE extra: 1 is save, 2 is open, and any other value hides the filename row
     * entirely.
     */
    public int type, iconResId;
    public String appName;

    /**
     * Spinner position and sort direction as loaded from preferences; onDestroy compares against
     * them so unchanged values are not rewritten.
     */
    public int sortPref;
    public boolean sortAscending;

    public final String logTag = "saf";

    public TextView logView, directoryView, filenameLabel;
    public EditText filenameEdit;
    public Button upDirButton, openSaveButton, extensionButton;
    public ListView listView;
    public ToggleButton sortOrderToggle;
    public Spinner sortSpinner;
    public ImageButton filterButton;
    public FileListAdapter adapter;

    /**
     * The same list object is handed to the adapter, so refilling it in place and calling
     * notifyDataSetChanged is enough to update the view.
     */
    public final ArrayList<FileItem> fileEntries = new ArrayList<>();

    /**
     * Index 0 is the tree root and the last entry is the folder on screen; the up button is
     * enabled only while more than one entry is present.
     */
    public final ArrayList<SafTarget> folderStack = new ArrayList<>();

    /**
     * Stays true while onCreate wires up the controls and is cleared just before the first folder
     * load.
     */
    public boolean initializing = true;
    /**
     * The granted tree, returned to the caller as TREE_URI so a later launch can reopen it.
     */
    public Uri treeUri = null;
    /**
     * folderUri is the shown folder's document URI, returned as DOC_URI_FOLDER in save mode;
     * selectedFileUri is returned as DOC_URI_FILE in open mode.
     */
    public Uri folderUri, selectedFileUri = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.v(logTag, "Activity_SAF_fm:onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm_saf);
        // Set first so any exit without an explicit result, such as a back press, reports
        // cancellation.
        setResult(RESULT_CANCELED);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        LinearLayout ll_debug = findViewById(R.id.ll_debug);
        logView = findViewById(R.id.tv_log);
        directoryView = findViewById(R.id.tv_directory);
        upDirButton = findViewById(R.id.btn_updir);
        listView = findViewById(R.id.lv);
        logView.setVisibility(View.GONE);

        filterButton = findViewById(R.id.ibtn_filter);
        sortOrderToggle = findViewById(R.id.tb_sortOrder);
        sortSpinner = findViewById(R.id.spinnerSort);
        ImageButton ibtn_sort = findViewById(R.id.ibtn_sort);

        filenameLabel = findViewById(R.id.tv_filename2);
        filenameEdit = findViewById(R.id.et_filename2);
        openSaveButton = findViewById(R.id.btn_opensave);
        extensionButton = findViewById(R.id.btn_extension);

        Bundle bundle = getIntent().getExtras();
        // Without extras the screen runs in open mode with an all-files filter and no tree to
        // restore.
        if (bundle == null) {
            type = 2;
            iconResId = R.drawable.ic_launcher_fm;
            appName = "";
            filters = new String[]{"*.*"};
        } else {
            type = bundle.getInt("TYPE");
            filters = bundle.getStringArray("FILTER");
            iconResId = bundle.getInt("ICON");
            appName = bundle.getString("APPNAME", "");

            // A missing FILTER extra falls back to "*.*", so filters[0] is always present below.
            if (filters == null) {
                filters = new String[]{"*.*"};
            }

            // Restore last directory
            String treeUriStr = bundle.getString("TREE_URI");
            // An absent or empty TREE_URI leaves treeUri null, which sends the user to the folder
            // picker at the end of onCreate.
            if (treeUriStr != null && treeUriStr.length() != 0) {
                treeUri = Uri.parse(treeUriStr);
            } else {
                treeUri = null;
            }
        }
        Log.v(logTag, String.format("filters size=%d, filter0=%s", filters.length, filters[0]));

        // One filter is shown as is; otherwise only the first two are shown, joined by a comma, so
        // {"txt","csv","log"} shows "txt,csv".
        if (filters != null) {
            if (filters.length == 1) {
                extensionButton.setText(filters[0]);
            } else {
                String ext = filters[0] + "," + filters[1];
                extensionButton.setText(ext);
            }
        }

        // Save and open set the title and the button label; the title uses appName when it is
        // non-empty, else a default string.
        switch (type) {
            case 1:
                if (appName.length() == 0) {
                    setTitle(R.string.fm_SAVE);
                } else {
                    setTitle(appName);
                }
                openSaveButton.setText(getString(R.string.fm_SAVE));
                break;
            case 2:
                if (appName.length() == 0) {
                    setTitle(R.string.fm_OPEN);
                } else {
                    setTitle(appName);
                }
                openSaveButton.setText(getString(R.string.fm_OPEN));
                // In open mode the filename field is read-only.
                filenameEdit.setEnabled(false);
                break;
            default:
                setTitle(R.string.fm_FILE_MANAGER);
                filenameLabel.setVisibility(View.GONE);
                filenameEdit.setVisibility(View.GONE);
                openSaveButton.setVisibility(View.GONE);
                extensionButton.setVisibility(View.GONE);
                LinearLayout ll_filename = findViewById(R.id.layout_filename);
                ll_filename.setVisibility(View.GONE);
                break;
        }

        // Disabled until a folder is loaded and the stack grows past the root.
        upDirButton.setEnabled(false);
        FileListAdapter fileListAdapter = new FileListAdapter();
        fileListAdapter.onCheckListener = new OnCheckListener(9, fileListAdapter);
        fileListAdapter.inflater = LayoutInflater.from(activity);
        fileListAdapter.items = fileEntries;
        fileListAdapter.thumbnailLoader = new ThumbnailLoader(activity);
        adapter = fileListAdapter;
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new RowClickListener(4, this));


        // init sorting pref
        sortAscending = activity.getSharedPreferences("pref", MODE_PRIVATE).getBoolean("SortingAssending", true);
        // A checked toggle means ascending, and the preference defaults to true when none has been
        // saved.
        sortOrderToggle.setChecked(sortAscending);
        ibtn_sort.setImageResource((sortOrderToggle.isChecked() ? R.drawable.fm_sort_asc : R.drawable.fm_sort_desc));

        // Spinner position defaults to 0 when no preference has been saved.
        sortPref = activity.getSharedPreferences("pref", MODE_PRIVATE).getInt("SortingPref", 0);
        sortSpinner.setSelection(sortPref);

        sortSpinner.setOnItemSelectedListener(new SortSpinnerListener(2, this));

        filterButton.setOnClickListener(new OnCheckListener(8, this));

        initializing = false;

        // With no saved tree, or when loadTree cannot query the stored one, the user is asked to
        // pick a tree.
        if (treeUri == null) {
            OnBtnSelectFolder_Click(null);
        } else {
            if (!loadTree(treeUri)) {
                OnBtnSelectFolder_Click(null);
            }
        }
    }

    /**
     * Queries the root document's display name for the label and the stack entry, lists the tree
     * root into fileEntries through the filters, and makes it the only stack entry before sorting.
     * Returns false only when the name query yields a null cursor; by then the stack has already
     * been cleared.
     */
    public final boolean loadTree(Uri uri) {

        SafTarget target;
        ContentResolver resolver = getContentResolver();
        Cursor c = null;

        String[] columns = {MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE};

        Uri docuri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));

        Log.v(logTag, "treeUri=" + uri);
        Log.v(logTag, "docuri=" + docuri);
        Log.v(logTag, "childrenUri=" + childrenUri);

        logView.setText(uri.toString());

        // Any earlier navigation is dropped, and the new tree becomes the sole entry.
        folderStack.clear();

        target = new SafTarget();

        c = resolver.query(docuri, columns, null, null, null);
        if (c == null) return false;
        try {
            // If several rows come back, the last row's name wins.
            while (c.moveToNext()) {
                Log.d(logTag, "found doc =" + c.getString(0) + ", mime=" + c.getString(1));
                directoryView.setText(c.getString(0));
                target.name = c.getString(0);
            }
        } finally {
            // Runtime exceptions from close are rethrown, while checked ones are swallowed.
            try {
                c.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }

        // The object built from the tree URI is kept in the stack entry, so the up button can
        // relist this folder later.
        k0.a_2 cr = k0.a_2.o(this, uri);
        FileItem.collectMatching(cr, fileEntries, filters);

        target.document = cr;
        folderStack.add(target);

        this.adapter.items = fileEntries;
        // Always false here, since the stack holds only the root.
        upDirButton.setEnabled(folderStack.size() > 1);
        // Sorts the fresh listing by the current spinner and toggle settings.
        OnAscendToggleBtn_Click(null);

        folderUri = docuri;

        return true;
    }

    /**
     * Sorts fileEntries in place, using an ascending and descending comparator pair for each of
     * spinner positions 0 to 3; any other position keeps the current order, though the adapter is
     * still notified.
     */
    public void OnAscendToggleBtn_Click(View v) {
        boolean ascending = sortOrderToggle.isChecked();

        switch (sortSpinner.getSelectedItemPosition()) {
            case 0:
                if (ascending)
                    Collections.sort(fileEntries, new ItemComparator(13));
                else
                    Collections.sort(fileEntries, new ItemComparator(14));
                break;
            case 1:
                if (ascending)
                    Collections.sort(fileEntries, new ItemComparator(17));
                else
                    Collections.sort(fileEntries, new ItemComparator(18));
                break;
            case 2:
                if (ascending)
                    Collections.sort(fileEntries, new ItemComparator(15));
                else
                    Collections.sort(fileEntries, new ItemComparator(16));
                break;
            case 3:
                if (ascending)
                    Collections.sort(fileEntries, new ItemComparator(11));
                else
                    Collections.sort(fileEntries, new ItemComparator(12));
                break;
            default:
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing at the root. Otherwise it relists the folder below the top (the parent), pops the top of
     * the stack and shows the new top's name. The root entry is never popped.
     */
    public void OnBtnUpDir_Click(View v) {
        if (folderStack.size() <= 1) {
            return;
        }
        // The parent sits at size-2 and is relisted before the top is popped; for the stack [root,
        // A, B], A is listed, B is removed, and the label then shows A.
        SafTarget last = folderStack.get(folderStack.size() - 2);
        FileItem.collectMatching(last.document, fileEntries, filters);
        adapter.items = fileEntries;
        adapter.notifyDataSetChanged();

        folderStack.remove(folderStack.size() - 1);
        last = folderStack.get(folderStack.size() - 1);
        directoryView.setText(last.name);
        // The returned folder URI must follow navigation, so it is taken from the new top's
        // document.
        folderUri = last.document.y();
        upDirButton.setEnabled(folderStack.size() > 1);

        OnAscendToggleBtn_Click(null);
    }

    /**
     * Opens the system tree picker, and onActivityResult handles the reply under request code 1.
     */
    public void OnBtnSelectFolder_Click(View v) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        startActivityForResult(intent, 1);
    }

    /**
     * Flips the direction, updates the sort icon to match, and re-sorts the list.
     */
    public void OnBtnSort_Click(View v) {
        sortOrderToggle.setChecked(!sortOrderToggle.isChecked());
        ImageButton ibtn_sort = findViewById(R.id.ibtn_sort);
        ibtn_sort.setImageResource((sortOrderToggle.isChecked() ? R.drawable.fm_sort_asc : R.drawable.fm_sort_desc));
        OnAscendToggleBtn_Click(null);
    }

    public void OnLoadSaveBtn_Click(View v) {    // type 1 = save,  2 = open
        String newFilename = filenameEdit.getText().toString();
        // An empty filename field returns without setting any result.
        if (newFilename.length() == 0) return;

        Bundle bundle = new Bundle();
        bundle.putString("TREE_URI", treeUri.toString());

        // Every mode other than open takes the save path.
        if (type != 2) {
            // add bundle resource
            Log.v(logTag, "folder uri : " + folderUri.toString());
            bundle.putString("DOC_URI_FOLDER", folderUri.toString());

            // append the first filter as extension when no filter matches
            String strFileMime = com.bumptech.glide.c_2.fileExtension(newFilename);
            boolean isFound = false;
            for (int i = 0; i < filters.length; i++) {
                String str = filters[i];
                if (str.compareToIgnoreCase("*.*") == 0) {
                    isFound = true;
                    break;
                }

                if (str.compareToIgnoreCase(strFileMime) == 0) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                newFilename = newFilename + "." + filters[0];

            }

            // check does the save filename already exist
            boolean doesExist = false;
            int existIdx = -1;
            // The existence check compares case-insensitively against the current listing only.
            for (int i = 0; i < fileEntries.size(); i++) {
                if (newFilename.compareToIgnoreCase(fileEntries.get(i).name) == 0) {
                    existIdx = i;
                    doesExist = true;
                    break;
                }
            }
            // An existing name triggers a confirmation dialog, whose OK button receives the
            // entry's index and final name; the method then returns without a result, so the
            // activity stays open.
            if (doesExist) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(appName);
                // The icon is set only when a non-zero resource id was passed in.
                if (iconResId != 0) {
                    builder.setIcon(iconResId);
                }
                String msg = "'" + newFilename + "' " + getString(R.string.fm_OVERWRITE);
                builder.setMessage(msg);
                builder.setPositiveButton(getString(R.string.fm_OK), new DeleteClickListener(activity, existIdx, newFilename));
                builder.setNegativeButton(getString(R.string.fm_CANCEL), (dialog, which) -> {
                });
                builder.show();
                return;
            }
        } else {
            // selected file
            Log.v(logTag, "selected file uri : " + selectedFileUri.toString());
            bundle.putString("DOC_URI_FILE", selectedFileUri.toString());
        }
        // FILENAME holds the name after any extension was appended.
        bundle.putString("FILENAME", newFilename);
        Intent returnIntent = new Intent();
        returnIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultdata) {
        super.onActivityResult(requestCode, resultCode, resultdata);
        // when the user choose a directory
        if (requestCode == 1) {
            // A cancelled picker cancels this whole activity.
            if (resultCode != Activity.RESULT_OK) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            Uri treeUri;
            int takeFlags = resultdata.getFlags();
            // Only the read and write grant bits are kept, as these are the ones
            // takePersistableUriPermission accepts.
            takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Persisting the grant lets the TREE_URI returned to the caller still be opened on
            // later launches.
            getContentResolver().takePersistableUriPermission(resultdata.getData(), takeFlags);
            treeUri = resultdata.getData();
            // The local variable shadows the field, so the field is assigned explicitly.
            this.treeUri = treeUri;
            String st = String.format("Open Directory result Uri : %s", resultdata.getData());
            Log.d(logTag, st);
            // The return value is ignored here, so a failed load does not reopen the picker.
            loadTree(resultdata.getData());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Each preference is written only when it differs from its value at start, and commit
        // writes synchronously.
        int spinner = sortSpinner.getSelectedItemPosition();

        if (spinner != sortPref) {
            activity.getSharedPreferences("pref", MODE_PRIVATE).edit().putInt("SortingPref", spinner).commit();  //save changes
        }
        boolean ascending = sortOrderToggle.isChecked();
        if (ascending != sortAscending) {
            activity.getSharedPreferences("pref", MODE_PRIVATE).edit().putBoolean("SortingAssending", ascending).commit();
        }
    }
}
