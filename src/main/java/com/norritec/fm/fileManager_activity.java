/*
 * Lets the user browse a storage directory as a sortable list, in one of three modes chosen by the
 * TYPE extra: plain management, saving or loading a file. onCreate reads the extras, works out the
 * starting directory and file name, and fills fileList with the entries that match the
 * comma-separated filter. It then hands that same list to the adapter, so sorting it in place
 * reorders the rows on screen. Save and load end by returning the chosen full path under
 * "FILENAME" in the result intent. A context menu on each row offers rename, delete, view and
 * delete-all. The sort field and order are read from the "pref" preferences at start and written
 * back in onDestroy.
 */
package com.norritec.fm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.media.session.h_2;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.RowClickListener;
import androidx.appcompat.widget.ChoiceDialogHolder;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ItemComparator;

import listeners.MenuActionListener;

import fileselect.ThumbnailLoader;

import listeners.ButtonClickListener;

import com.bumptech.glide.c_2;
import com.norritec.ftpclient.R;

import provider.FileProviderRoots;

import app.filemanager.DeleteClickListener;
import app.filemanager.ChoiceDialogClickListener;
import app.filemanager.FileItem;
import app.filemanager.FileListAdapter;
import app.filemanager.FileResultClickListener;
import app.filemanager.ParentDirClickListener;
import app.filemanager.RenameClickListener;
import app.filemanager.SpinnerSelectionListener;

import utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class fileManager_activity extends AppCompatActivity {
    public final fileManager_activity self = this;


    public final String tag = "filemgr";
    /**
     * Any value other than 1 or 2 sets up manager mode, which hides the filename row;
     * OnLoadSaveBtn_Click does nothing for such values.
     */
    public int fileType;   //0:manager, 1:save, 2:load
    public String dialogTitle;
    public String defaultFileOrPath;
    public String currentPath;
    /**
     * 0 means defaultFileOrPath is a file path to split into folder and name. Any other value
     * means it is used whole as the folder.
     */
    public int flag;
    public String currentFilename;
    /**
     * Comma-separated entries such as "txt,csv". Defaults to "*.*" when the extra is missing.
     */
    public String filterPattern;

    public Spinner sortSpinner;
    public ToggleButton sortOrderToggle;
    public TextView filenameLabel;
    public EditText filenameEdit;
    public Button openSaveButton, extensionButton;

    public Spinner folderSpinner;
    public TextView pathText;
    public ImageButton filterButton, upDirButton;
    public ListView fileListView;
    /**
     * The adapter is given this exact list object, so in-place sorts and removals here are what
     * the list view shows.
     */
    public final ArrayList<FileItem> fileList = new ArrayList<FileItem>();
    public FileListAdapter fileListAdapter;

    /**
     * Values as loaded at startup. onDestroy compares the current widgets with them so it writes
     * preferences only when something changed.
     */
    public int savedSortPref;
    public boolean sortAscending;             //true -> ascending false->descending


    public int appIconId;
    public String appName = "";
    public String sdcardFolder = "";
    public static final int defaultResult = Activity.RESULT_CANCELED;

    /**
     * Builds a content URI for filepath from the provider roots and lets the user pick an app to
     * view it. Example: a root keyed "files" at /data/app/files and a file
     * /data/app/files/docs/a.txt give the path files/docs/a.txt under the provider's authority.
     */
    public static void openFile(fileManager_activity self, String filepath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        File file = new File(filepath);

        FileProviderRoots rootstrategy= FileProvider.c(self, "com.example.ftpclient.myfileprovider"); // open file provider strategy
        Map.Entry<String, File> bestRoot = null;
        String path="";
        // The canonical form resolves symlinks and ".." parts, so the prefix test against root
        // paths compares like with like. Failure is turned into an IllegalArgumentException that
        // the caller does not catch.
        try {           //get canonical path
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        // Among the roots that isInsideRoot accepts, the one with the longest path wins. If both
        // /sdcard and /sdcard/Download accept /sdcard/Download/x.pdf, the second is used.
        for (Map.Entry<String, File> root_it : rootstrategy.roots.entrySet()) {
            String rootPath = root_it.getValue().getPath();
            if ( FileProviderRoots.isInsideRoot(path, rootPath)) {
                // Chooses the longest name parts match as best root
                if (bestRoot == null || rootPath.length() > bestRoot.getValue().getPath().length()) {
                    bestRoot = root_it;
                }
            }
        }
        if ( bestRoot ==null ) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }

        String rootPath = bestRoot.getValue().getPath();
        // Strips the root plus its separator. With root "/a/" or "/a" and path "/a/b/c.txt", where
        // becomes "b/c.txt" in both cases.
        final String where = rootPath.endsWith("/") ? path.substring(rootPath.length()) : path.substring(rootPath.length() + 1);
        String encodedParts = Uri.encode( bestRoot.getKey() );
        // Passing "/" as allowed keeps the folder separators literal while other characters, such
        // as spaces, are percent-encoded.
        encodedParts += "/" + Uri.encode(where, "/");

        final String schemeSpecificPart = encodedParts;


        Uri uri = new Uri.Builder()
                .scheme("content")
                .authority(rootstrategy.authority)
                .encodedPath(schemeSpecificPart)
                .build();

        // Takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole path
        // is used and MimeTypeMap returns null for the type.
        String ext = filepath.substring(filepath.lastIndexOf(".") + 1);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        intent.setDataAndType(uri, type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the content URI without its own storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        self.startActivity(Intent.createChooser(intent, "Open file using"));
    }

    /**
     * Returns true without inflating anything, so the activity adds no options menu items.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_listfile);
        // Sets cancelled as the default, so any exit that never sets a result reports
        // RESULT_CANCELED.
        setResult (defaultResult);

        sortSpinner = findViewById(R.id.spinnerSort);
        fileListView = findViewById(R.id.lv_filelist);
        sortOrderToggle = findViewById(R.id.tb_sortOrder);
        filenameLabel = (TextView) findViewById(R.id.tv_filename2);
        filenameEdit = (EditText) findViewById(R.id.et_filename2);
        openSaveButton = (Button) findViewById(R.id.btn_opensave);
        extensionButton = (Button) findViewById(R.id.btn_extension);
        folderSpinner = (Spinner) findViewById(R.id.spinner_folder);
        pathText = (TextView) findViewById(R.id.tv_path);
        filterButton = (ImageButton) findViewById(R.id.ibtn_filter);
        upDirButton = (ImageButton) findViewById(R.id.ibtn_updir);

        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_filename);
        layout.setBackgroundColor(getResources().getColor(R.color.yellow_on_light));

        // Without mounted external storage, the activity returns at once with an empty FILENAME
        // and sets up no list.
        if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == false)      //check for sdcard
        {
            Toast.makeText(self, R.string.fm_SDCardNotFound, Toast.LENGTH_LONG).show();

            Intent result = new Intent();
            result.putExtra("FILENAME", "");
            setResult(Activity.RESULT_CANCELED, result);
            finish();
            return;
        }

        Intent myIntent = getIntent();
        Bundle info = myIntent.getExtras();

        dialogTitle = info.getString("TITLE");                  //Dialog Title
        fileType = info.getInt("TYPE");                         //Load/save/Manage
        filterPattern = info.getString("FILTER");               //File Pattern
        defaultFileOrPath = info.getString("DEF_FILE_OR_PATH"); //Defult file / path
        flag = info.getInt("FLAG");                             //Flag FILE_ONLY

        boolean show_hidden_up_folder = info.getBoolean("show_hidden_up_folder");

        folderSpinner.setVisibility(View.GONE);
        // The extra controls only the up-folder button. The folder spinner is hidden in every
        // case.
        upDirButton.setVisibility(show_hidden_up_folder?View.VISIBLE:View.GONE);

        appIconId = info.getInt("APP_ICON_ID");                 //application icon
        appName = info.getString("APP_NAME");                   //Application name
        sdcardFolder = info.getString("SDCARD_FOLDER");         //file location
        boolean hide_location_spinner = info.getBoolean("HideLocationSpinner");     //hide combo for folder select

        // Fills missing string extras with defaults so that the length checks and splits below
        // never see null.
        if (appName==null) appName="";
        if (sdcardFolder==null) sdcardFolder="";

        if (filterPattern == null) {
            filterPattern = "*.*";
        }
        // currentPath is emptied here but always set again by the folder resolution further down.
        if (defaultFileOrPath == null) {
            defaultFileOrPath = "";
            currentPath = "";
        }
        if (dialogTitle == null) {
            dialogTitle = "";
        }

        int temp_fileType=fileType;


        if ( hide_location_spinner==true) folderSpinner.setVisibility(View.GONE);
        //---------------------------------------process filter ------------------------------------

        String current_filter = c_2.fileExtension(defaultFileOrPath);
        // A first entry of "*.*" shows "*.*" on the extension button. Otherwise the entries are
        // rejoined, so "txt,csv" shows "txt,csv".
        String[] pattern = filterPattern.split(",");
        if (pattern[0].compareToIgnoreCase("*.*") == 0)     //filter is *.*
        {
            extensionButton.setText("*.*");
        } else
        {   String filter="";
            for (int i = 0; i < pattern.length; i++) {
                if (i != 0) {
                    filter = filter + ",";
                }
                filter = filter + pattern[i];
            }
            extensionButton.setText(filter);
        }

        //--------------------- setup mode -----------------------------------------

        switch (temp_fileType) {
            // In load mode the name field can't be edited, so the name has to come from elsewhere,
            // such as the default or the list.
            case 2:         //load
            {
                if (dialogTitle.length() == 0) {
                    setTitle(R.string.fm_OPEN);
                } else {
                    setTitle(dialogTitle);
                }
                openSaveButton.setText(getString(R.string.fm_OPEN));
                filenameEdit.setEnabled(false);
            }
            break;
            case 1: {                   //save
                if (dialogTitle.length() == 0) {
                    setTitle(R.string.fm_SAVE);
                } else {
                    setTitle(dialogTitle);
                }
                openSaveButton.setText(getString(R.string.fm_SAVE));
            }
            break;
            // Manager mode hides the whole filename row and its buttons, leaving only browsing and
            // the context menu.
            default: {
                setTitle(R.string.fm_FILE_MANAGER);
                filenameLabel.setVisibility(View.GONE);
                filenameEdit.setVisibility(View.GONE);
                openSaveButton.setVisibility(View.GONE);
                extensionButton.setVisibility(View.GONE);
                layout = (LinearLayout) findViewById(R.id.layout_filename);
                layout.setVisibility(View.GONE);
            }
            break;
        }

        SharedPreferences sp = self.getSharedPreferences("pref", MODE_PRIVATE);
        sortAscending = sp.getBoolean("SortingAssending", true);        //assending order

        sortOrderToggle.setChecked(sortAscending);
        ImageButton ibSort = (ImageButton) findViewById(R.id.ibtn_sort);
        // The icon always mirrors the toggle state, ascending or descending.
        ibSort.setImageResource(sortOrderToggle.isChecked() ? R.drawable.fm_sort_asc : R.drawable.fm_sort_desc);

        // Example with flag 0: "/sdcard/App/data.txt" gives folder "/sdcard/App" and name
        // "data.txt". If that folder does not exist, the folder falls back to external storage
        // plus sdcardFolder while the name is kept. A bare "data.txt" has no slash, so the name
        // becomes "" and the empty folder path fails isDirectory, leading to the same fallback.
        if (defaultFileOrPath.length() != 0) {
            if ( flag == 0) {
                int n = defaultFileOrPath.lastIndexOf("/");
                currentPath = (n != -1) ? defaultFileOrPath.substring(0, n) : "";

                n = defaultFileOrPath.lastIndexOf("/");
                currentFilename = (n != -1) ? defaultFileOrPath.substring(n + 1, defaultFileOrPath.length()) : "";

                File dir = new File(currentPath);

                if (dir.isDirectory() == false) {
                    currentPath = Environment.getExternalStorageDirectory().toString() + "/" + sdcardFolder;
                }
            } else {            //flag ==1
                // The whole value is the folder and no name is prefilled. A path that is not a
                // directory falls back as above.
                currentPath = defaultFileOrPath;
                currentFilename = "";
                File dir = new File(currentPath);
                if (dir.isDirectory() == false) {
                    currentPath = Environment.getExternalStorageDirectory().toString() + "/" + sdcardFolder;
                }
            }
        } else {
            currentPath = Environment.getExternalStorageDirectory().toString() + "/"+ sdcardFolder;
            currentFilename = "";
        }


        pathText.setText(currentPath);
        // An empty name leaves the edit box as it was.
        if (currentFilename.length() != 0) {
            filenameEdit.setText(currentFilename);
        }

        // config.txt is always left out of the listing.
        ArrayList<String> exclude_list = new ArrayList<>();
        exclude_list.add("config.txt");
        AppUtils.loadFileList(currentPath, filterPattern, exclude_list, fileList);      //create file list

        FileListAdapter adapter = new FileListAdapter();
        // The adapter's path stays empty until the first sort pass copies currentPath into it.
        adapter.currentPath = "";
        adapter.inflater = LayoutInflater.from(this);
        adapter.activity = this;
        adapter.items = fileList;
        adapter.imageLoader = new ThumbnailLoader(this);
        fileListAdapter = adapter;

        fileListView.setAdapter(fileListAdapter);
        registerForContextMenu(fileListView);


        //set list to sorting
        OnAscendToggleBtn_Click(null);

        //item click
        fileListView.setOnItemClickListener(new RowClickListener(3, this));

        //----------------------------------- Sorting Spinner -------------------------
        SharedPreferences sp2 = self.getSharedPreferences("pref", MODE_PRIVATE);

        // The saved sort choice reaches the spinner only after the first sort, which used the
        // spinner's position at that moment. The selection listener is attached after
        // setSelection.
        savedSortPref = sp2.getInt("SortingPref", 0);
        sortSpinner.setSelection(savedSortPref);

        // The same listener classes serve both widgets and are told apart by their second
        // argument.
        sortSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
        upDirButton.setOnClickListener(new ParentDirClickListener(this,0));

        folderSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));
        filterButton.setOnClickListener(new ParentDirClickListener(this, 1));

    }

    //-------------------------------------- load/save dirlog----------------------------------------------------------------------------------------------------------------
    public void OnBtnSort_Click(View v) {
        // Flips the order toggle, updates its icon, and sorts again with the new direction.
        sortOrderToggle.setChecked( !sortOrderToggle.isChecked());
        ImageButton ibSort = (ImageButton)findViewById(R.id.ibtn_sort);
        ibSort.setImageResource(sortOrderToggle.isChecked() ? R.drawable.fm_sort_asc : R.drawable.fm_sort_desc);
        OnAscendToggleBtn_Click(null);
    }

    /**
     * Sorts fileList in place with the comparator code that matches the spinner position and
     * direction. Position 0 uses 5 or 6, 1 uses 9 or 10, 2 uses 7 or 8 and 3 uses 3 or 4,
     * ascending first. Any other position leaves the order unchanged but still refreshes the view.
     */
    public void OnAscendToggleBtn_Click(View v) {
        boolean assending = sortOrderToggle.isChecked();

        switch (sortSpinner.getSelectedItemPosition()) {
            case 0:
            {
                if (assending) {
                    Collections.sort(fileList, new ItemComparator(5));                //ascending order
                } else {
                    Collections.sort(fileList, new ItemComparator(6));            //descending order
                }
            }
            break;
            case 3: {
                if (assending) {
                    Collections.sort(fileList, new ItemComparator(3));                //ascending order
                } else {
                    Collections.sort(fileList, new ItemComparator(4));            //descending order
                }
            }
            break;
            case 1: {
                if (assending) {
                    Collections.sort(fileList, new ItemComparator(9));           //ascending order
                } else {
                    Collections.sort(fileList, new ItemComparator(10));       //descending order
                }
            }
            break;
            case 2: {
                if (assending) {
                    Collections.sort(fileList, new ItemComparator(7));                 //ascending order
                } else {
                    Collections.sort(fileList, new ItemComparator(8));            //descending order
                }
            }

            break;
        }
        // Refreshing after the sort redraws the shared list in its new order, with the adapter
        // given the current folder.
        fileListAdapter.currentPath = currentPath;
        fileListAdapter.notifyDataSetChanged();
    }



    /**
     * Builds the full path from the folder and the typed name. In save mode it asks before
     * overwriting an existing file; in load mode it requires the file to exist. An empty name does
     * nothing.
     */
    public void OnLoadSaveBtn_Click(View v) {
        String filename = filenameEdit.getText().toString();
        if (filename.length() == 0) {
            return;
        }

        // append .extension if necessary
        if ( fileType == 1)     //save
        {
            // The name keeps its own extension if any filter entry is "*.*" or equals that
            // extension, ignoring case. Otherwise the first entry is appended. With "txt,csv",
            // "data.CSV" stays as it is, while a name whose extension matches neither becomes name
            // plus ".txt".
            String extension = c_2.fileExtension(filename);
            boolean ext_not_found = true;
            String pattern[] = filterPattern.split(",");
            for ( int i=0;i < pattern.length;i++)
            {
                if ( pattern[i].compareToIgnoreCase("*.*") == 0)
                {
                    ext_not_found = false;
                }
                else if ( pattern[i].compareToIgnoreCase( extension) ==0 )
                {
                    ext_not_found = false;
                    break;
                }
            }
            if ( ext_not_found == true)
            {
                filename = filename + "." + pattern[0]; //use first pattern as default extension
            }
        }

        String full_filename = "";
        // Avoids a doubled slash at the root, so "/" and "a.txt" give "/a.txt".
        if (currentPath.equalsIgnoreCase("/")) {
            full_filename = currentPath + filename;
        } else {
            full_filename = currentPath + "/" + filename;
        }
        File f = new File(full_filename);

        switch (fileType) {
            case 1:         //SAVE mode
            {
                // An existing file triggers a confirm dialog, and its OK listener receives the
                // full path. The activity stays open until a button is handled.
                if (f.exists() == true)            //overwrite file
                {
                    AlertDialog.Builder ad_a = new AlertDialog.Builder(self);
                    ad_a.setTitle(appName);
                    if (0 != appIconId) ad_a.setIcon (appIconId);
                    ad_a.setMessage(filename + " " + getString(R.string.fm_OVERWRITE));
                    ad_a.setPositiveButton(getString(R.string.fm_OK), new FileResultClickListener(this, full_filename));
                    ad_a.setNegativeButton(getString(R.string.fm_CANCEL), new ButtonClickListener(8));
                    ad_a.show();
                } else      //no file, just return file
                {
                    //return result
                    Intent filename_result = new Intent();
                    // A new file name is returned at once as RESULT_OK with the full path.
                    filename_result.putExtra("FILENAME", full_filename);
                    setResult(Activity.RESULT_OK, filename_result);
                    finish();
                }
            }
            break;

            case 2:         //LOAD mode
            {
                // A missing file shows a message and keeps the activity open so the user can
                // choose again.
                if (f.exists() == false)            //can't find file
                {
                    String msg = getString(R.string.fm_FILENOTFOUND);
                    h_2.showMessage(self, appName, filename + "\r\n" + msg, appIconId);
                } else      //file exists, return
                {
                    //return result
                    Intent filename_result = new Intent();
                    filename_result.putExtra("FILENAME", full_filename);
                    setResult(Activity.RESULT_OK, filename_result);
                    finish();
                }
            }
            break;
        }

    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key down returns RESULT_OK with an empty FILENAME, so callers have to treat an
        // empty name as no choice. Returning true stops the default back handling from running as
        // well.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    //return file
                    Intent filename_result = new Intent();
                    filename_result.putExtra("FILENAME", "");
                    setResult(Activity.RESULT_OK, filename_result);
                    finish();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }



    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the file list gets a context menu, with the tapped item's name as its header.
        switch (v.getId()) {
            case R.id.lv_filelist:
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                FileItem fi = getFileItem(info.position);
                menu.setHeaderTitle(fi.name);
                MenuInflater mi = getMenuInflater();
                mi.inflate(R.menu.fm_contextmenu, menu);
                break;
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info =
                (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        final FileItem fi = getFileItem(info.position);
        // The row's full path is used by rename, delete and view alike.
        final String fullfile = currentPath + "/" + fi.name;

        if (item.getItemId() == R.id.menu_rename) {
            AlertDialog.Builder db = new AlertDialog.Builder(self);

            View dview = View.inflate(this, R.layout.fm_rename_details, null);
            EditText etNewFilename = (EditText) dview.findViewById(R.id.et_newFilename);
            etNewFilename.setText(fi.name);
            // Preselects the name without its extension, so "photo.jpg" selects "photo". A name
            // with no dot is selected whole.
            int n = fi.name.lastIndexOf(".");
            if (n == -1) {
                etNewFilename.setSelection(0, etNewFilename.length());
            } else {
                etNewFilename.setSelection(0, n);
            }

            AlertDialog.Builder ad_a = new AlertDialog.Builder(self);
            ad_a.setTitle(getString(R.string.fm_RENAME));
            if (0 != appIconId) ad_a.setIcon(appIconId);
            ad_a.setView(dview);
            ad_a.setPositiveButton(self.getResources().getString(R.string.fm_OK), new RenameClickListener(this, etNewFilename, fullfile, fi, info));
            ad_a.setCancelable(true);

            Dialog d_a = ad_a.create();
            d_a.show();

            Window window = d_a.getWindow();
            // The window exists only after show(), which is why the keyboard mode is set after it.
            // This makes the keyboard open along with the rename box.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else if (item.getItemId() == R.id.menu_delete) {
            AlertDialog.Builder ad_a = new AlertDialog.Builder(self);
            ad_a.setTitle(getString(R.string.fm_DELETE));
            if (0 != appIconId) ad_a.setIcon( appIconId);

            String full_filename = getString(R.string.fm_DEL_CONFRIM) + "\r\n\r\n" + fi.name;
            ad_a.setMessage(full_filename);
            ad_a.setCancelable(true);
            // Deletion happens only from the OK listener, which gets the path and the row's menu
            // info.
            ad_a.setPositiveButton(getString(R.string.fm_OK), new DeleteClickListener(this, fullfile, info));
            ad_a.setNegativeButton(getString(R.string.fm_CANCEL), new ButtonClickListener(9));
            ad_a.show();
        } else if (item.getItemId() == R.id.menu_view) {
            // openFile throws IllegalArgumentException when no provider root contains the path.
            openFile(self, fullfile);
        } else if (item.getItemId() == R.id.menu_delete_all) {
            String msg = getString(R.string.fm_DELETE_ALL_CONFRIM) + "\r\n";
            // The holder carries the builder, the view, the button texts and the activity for the
            // custom delete-all dialog.
            ChoiceDialogHolder deleteAllDialog = new ChoiceDialogHolder();
            deleteAllDialog.positiveText = "";
            deleteAllDialog.negativeText = "";
            String strTitle = getString(R.string.fm_DELETE);
            deleteAllDialog.activity = this;
            deleteAllDialog.positiveText = "Yes";
            deleteAllDialog.negativeText = "No";
            AlertDialog.Builder builder = new AlertDialog.Builder(self);
            deleteAllDialog.builder = builder;
            builder.setTitle(strTitle);
            deleteAllDialog.builder.setIcon(R.drawable.ic_launcher_fm);
            View dview = getLayoutInflater().inflate(R.layout.dialog_fm_generic, null);
            deleteAllDialog.view = dview;
            ((TextView) dview.findViewById(R.id.tv_msg)).setText(msg);
            deleteAllDialog.builder.setView(deleteAllDialog.view);
            deleteAllDialog.builder.setPositiveButton(deleteAllDialog.positiveText, new ButtonClickListener(5));
            // A negative button is added only when its text is non-empty. Here it is "No", so it
            // is added.
            if (deleteAllDialog.negativeText.length() != 0) {
                deleteAllDialog.builder.setNegativeButton(deleteAllDialog.negativeText, new ButtonClickListener(6));
            }
            // Shows nothing if the activity is already finishing, since a dialog can't be shown
            // for a finishing activity.
            if (!deleteAllDialog.activity.isFinishing()) {
                AlertDialog dialog = deleteAllDialog.builder.create();
                dialog.setCancelable(false);
                dialog.show();
                // button clicks are handled here so the dialog is not dismissed automatically
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ChoiceDialogClickListener(deleteAllDialog, dialog, 0));
                // Each button gets a click listener on its view, with 0, 1 or 2 telling positive,
                // negative and neutral apart. Replacing the listener this way keeps the dialog
                // from closing by itself on a click.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ChoiceDialogClickListener(deleteAllDialog, dialog, 1));
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new ChoiceDialogClickListener(deleteAllDialog, dialog, 2));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setAllCaps(false);
            }
            // Set after the dialog is shown, on the same holder object that was passed to the
            // button click listeners.
            deleteAllDialog.listener = new MenuActionListener(1, this);

        }// end if
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Each preference is written only if it differs from the value read at start. commit()
        // writes synchronously.
        int nSpinPos = sortSpinner.getSelectedItemPosition();
        if (nSpinPos != savedSortPref) {
            SharedPreferences sp = self.getSharedPreferences("pref", MODE_PRIVATE);
            sp.edit().putInt("SortingPref", nSpinPos).commit();
        }
        boolean assending = sortOrderToggle.isChecked();
        if (assending != sortAscending) {
            SharedPreferences sp = self.getSharedPreferences("pref", MODE_PRIVATE);
            sp.edit().putBoolean("SortingAssending", assending).commit();
        }
    }

    //-------------------------- generic function ----------------------------
    public final FileItem getFileItem(int nPos) {
        FileItem fi = null;
        final fileManager_activity self = this;
        final ArrayList<FileItem> fl = self.fileList;
        final int n = fl.size();
        // An index outside 0..size-1, such as -1 or size, returns null instead of throwing.
        if (nPos >= 0 && nPos < n) {
            fi = fl.get(nPos);
        }
        return fi;
    }

}
