/*
 * Drives a two-pane SFTP file browser. The remote pane lists files through the SftpClient held in
 * session.client, and the local pane lists a storage-access-framework folder tree whose items live
 * in the application's shared app.items list. Button clicks and menu entries pass through onClick
 * and onOptionsItemSelected into helpers. These either start a background FtpUiRunnable thread
 * (connect, disconnect, refresh remote or local) or a CopyTask (download, upload) that is handed
 * this activity, the session, the transfer progress bar and the TransferResultHandler. onCreate
 * must run first because it builds the adapters, handler, lastPath and session that every later
 * step reads. The chosen local folder is restored from the "pref" preferences at start and written
 * back in onDestroy, and the site spinner is rebuilt from the stored sites on every resume.
 */
package com.norritec.ftp.act_sftp;

import picker.ScanResultCallback;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.h_2;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.TransferResultHandler;
import androidx.appcompat.app.p0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a4_2;
import androidx.fragment.app.d0_2;

import com.android.billingclient.api.a_2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.google.android.gms.internal.play_billing.c0_2;
import com.norritec.Activity_faq.Activity_faq_ex;
import com.norritec.ftp.act_site.Activity_site_main;
import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftp.data.MyFile;
import com.norritec.ftpclient.MyLangCompat;
import com.norritec.ftpclient.Myapp;
import com.norritec.ftpclient.R;

import app.files.FileItem;
import app.ftp.helpers.MultiRoleHelper;
import app.filebrowser.adapter.CopyTask;
import app.filebrowser.adapter.FileItemClickListener;
import app.filebrowser.adapter.FileItemLongClickListener;
import app.filebrowser.adapter.FtpListAdapter;
import app.filebrowser.adapter.FtpUiRunnable;
import app.filebrowser.adapter.LocalFileAdapter;
import app.filebrowser.adapter.MenuCallback;
import app.filebrowser.adapter.PermissionCallback;
import app.filebrowser.adapter.SelectDialogHolder;

import listeners.ButtonClickListener;
import listeners.MenuActionListener;

import app.filebrowser.adapter.DialogClickListener;
import dialogs.InputDialogButtonListener;

import ftp.sftp.SftpClient;
import ftp.sftp.SortDialogClickListener;
import ftp.sftp.SortDialogState;

import license.UpdateInfo;
import utils.AppUtils;
import result.ResultLauncher;

import java.util.ArrayList;

/**
 * One onClick serves every button registered in onCreate; it tells them apart by comparing the
 * clicked view with each button field by identity.
 */
public class Activity_client2 extends MyLangCompat implements View.OnClickListener
{
    public static final int DEFAULT_VALUE = 0;
    public final Activity_client2 self = this;
    public ImageButton btnConnect, btnDisconnect, btnRemoteUp, btnLocalUp, btnDownload,btnUpload, btnRemoteRefresh, btnLocalRefresh, btnShowLog, btnCreateFolder;
    public Button btnSelectLocalFolder;
    public Spinner spinner_site;
    public ListView lv_remote, lv_local;
    public TextView tv_transfer_filename;
    public ProgressBar progressBar_remote, progressBar_local, progressBar_transfer;
    /**
     * Remote rows, each with its own selected flag; the remote adapter holds this same list
     * object, so code mutates it in place and then calls notifyDataSetChanged rather than
     * assigning a new list.
     */
    public ArrayList<MyFile> lvRemoteFileList = new ArrayList<>();
    public FtpListAdapter lvFtpAdapter;
    public LocalFileAdapter lvLocalAdapter;
    /**
     * Index of the sort choice shown in the sort dialog; 0 through 7 map to the eight radio
     * buttons, and any other value preselects newest first, like 0.
     */
    public int sortOrder = 0;
    /**
     * localFolderUri is the tree the user picked and the one persisted in onDestroy; localPathUri
     * is the folder currently shown and used as the download target, which the local up button
     * moves.
     */
    public Uri localFolderUri, localPathUri;
    /**
     * The local up button pops from index 0 of this list, so index 0 holds the folder to return to
     * next.
     */
    public ArrayList<Uri> localFolderUriHistory;
    public TransferResultHandler handler;
    /**
     * While either flag is set, the Back key clears all selections instead of closing the
     * activity.
     */
    public boolean bRemoteSelectionMode, bLocalSelectionMode;
    /**
     * -1 means no site; it is recorded before opening the site editor so refreshSiteSpinner can
     * reselect the same site by id afterwards.
     */
    public long selectedSiteId;      //db id of site, selected by user
    /**
     * Index i here matches spinner position i, because refreshSiteSpinner builds the spinner
     * labels in list order; connect and the site menu rely on this to map a spinner position back
     * to a setting.
     */
    public ArrayList<FTPSetting> siteList;
    public ArrayAdapter<String> adapter_site;
    public FTPSetting ftpSetting;
    /**
     * Its client field is cast to SftpClient wherever a remote action runs; null or not connected
     * stops uploads, downloads, refresh, folder creation and remote navigation.
     */
    public MenuActionListener session;
    /**
     * This activity reads and writes lastPath.a as the current remote path string: it is shown in
     * the path label, trimmed by the remote up button and used as the upload target.
     */
    public a_2 lastPath;
    public Myapp app;

    /**
     * Built in the constructor, so it already exists before any lifecycle callback runs.
     */
    public final ResultLauncher qrScanLauncher;

    /**
     * Wires qrScanLauncher to a ScanResultCallback bound to this activity.
     */
    public Activity_client2() {
        d0_2 contract = new d0_2(4);
        qrScanLauncher = l(new ScanResultCallback(6, this), contract);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client2);
        // Only screens under 7 inches are locked to portrait; a 6.1 inch phone is locked and an
        // 8.0 inch tablet is not. The negated >= test also locks when getScreenInches yields NaN,
        // since NaN >= 7.0 is false.
        if (!(AppUtils.getScreenInches(this) >= 7.0))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        // A caller that started this activity sees RESULT_CANCELED unless something later sets
        // another result.
        setResult(RESULT_CANCELED);

        spinner_site = (Spinner) findViewById(R.id.spinner_site);

        btnConnect = (ImageButton) findViewById(R.id.ibtn_connect);
        btnConnect.setOnClickListener(this);

        btnDisconnect = (ImageButton) findViewById(R.id.ibtn_disconnect);
        btnDisconnect.setOnClickListener(this);

        progressBar_remote = (ProgressBar) findViewById(R.id.progressBar);
        progressBar_remote.setVisibility(View.INVISIBLE);
        progressBar_local = (ProgressBar) findViewById(R.id.progressBarLocal);
        progressBar_local.setVisibility(View.INVISIBLE);
        lv_remote = (ListView) findViewById(R.id.lv_remote);
        btnRemoteUp = (ImageButton) findViewById(R.id.ibtn_remote_up_folder);
        btnRemoteUp.setOnClickListener(this);
        lv_local = (ListView) findViewById(R.id.lv_local);
        btnSelectLocalFolder = (Button) findViewById(R.id.btn_sel_local_folder);
        btnSelectLocalFolder.setOnClickListener(this);
        btnLocalUp = (ImageButton) findViewById(R.id.ibtn_up_folder_local);
        btnLocalUp.setOnClickListener(this);

        tv_transfer_filename = findViewById(R.id.tv_filename_updn);
        progressBar_transfer = findViewById(R.id.progressBar_updn);
        progressBar_transfer.setVisibility(View.INVISIBLE);
        btnUpload = findViewById(R.id.ibtn_upload);
        btnDownload = findViewById(R.id.ibtn_download);
        btnUpload.setOnClickListener(this);
        btnDownload.setOnClickListener(this);

        btnRemoteRefresh = findViewById(R.id.ibtn_remote_refresh);
        btnLocalRefresh = findViewById(R.id.ibtn_local_refresh);
        btnRemoteRefresh.setOnClickListener(this);
        btnLocalRefresh.setOnClickListener(this);

        btnShowLog = findViewById(R.id.ibtn_showlog);
        btnShowLog.setOnClickListener(this);

        btnCreateFolder = findViewById(R.id.ibtn_create_folder);
        btnCreateFolder.setOnClickListener(this);

        lvRemoteFileList = new ArrayList<>();
        localFolderUriHistory = new ArrayList<>();
        bRemoteSelectionMode=false;
        bLocalSelectionMode=false;

        // -1 makes the first refreshSiteSpinner (from onResume) select position 0.
        selectedSiteId = -1;
        siteList = c0_2.loadSites(self);
        setTitle(getString(R.string.app_name));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        h_2.fitSystemWindows(this);
        ftpSetting = new FTPSetting();
        // lastPath must exist before updateRemotePathLabel below and before any remote action
        // reads its path.
        lastPath = new a_2();

        // The adapter is given the same lvRemoteFileList object both in its constructor and
        // through the items field, so edits to the list reach the view after notifyDataSetChanged.
        lvFtpAdapter = new FtpListAdapter(self, R.layout.listadapter_remote_files, lvRemoteFileList, 0);
        lvFtpAdapter.owner = self;
        lvFtpAdapter.items = lvRemoteFileList;
        lvFtpAdapter.inflater = LayoutInflater.from(self);
        lv_remote.setAdapter(lvFtpAdapter);
        lv_remote.setOnItemClickListener(new FileItemClickListener(this, 0));
        lv_remote.setOnItemLongClickListener(new FileItemLongClickListener(this, 0));

        // The local list is app.items, owned by the application object; the upload check,
        // startUpload and the Back key handler all read this same list.
        lvLocalAdapter = new LocalFileAdapter(self, R.layout.listadapter_local_files, app.items);
        lvLocalAdapter.imageSize = 50;
        lvLocalAdapter.activity = self;
        lvLocalAdapter.items = app.items;
        lvLocalAdapter.inflater = LayoutInflater.from(self);
        // getDimension returns a pixel float that the cast truncates, for example 40.5 becomes 40;
        // this value replaces the 50 assigned a few lines above.
        lvLocalAdapter.imageSize = (int) self.getResources().getDimension(R.dimen.lv_image_thumbnail);
        lv_local.setAdapter(lvLocalAdapter);
        lv_local.setOnItemClickListener(new FileItemClickListener(this, 1));
        lv_local.setOnItemLongClickListener(new FileItemLongClickListener(this, 1));


        // Shows the remote path held in lastPath.a, which is the freshly created state at this
        // point.
        updateRemotePathLabel();

        handler = new TransferResultHandler(this);

        // Both URIs are read from the same "lastUri" key, so at start the shown folder equals the
        // saved root; an empty stored string means nothing was saved and leaves both null.
        SharedPreferences sharedPref = self.getSharedPreferences("pref", Context.MODE_PRIVATE);
        String s = sharedPref.getString("lastUri", "");
        localFolderUri = (s.length() == 0) ? null : Uri.parse(s);
        s = sharedPref.getString("lastUri", "");
        localPathUri = (s.length() == 0) ? null : Uri.parse(s);
        Log.d("ziprecovery", "onCreate: lasturi=" + localFolderUri);
        // The local pane is loaded only when a folder was restored; otherwise it stays empty until
        // the user picks one.
        if (localFolderUri!=null)
        {
            updateLocalPathLabel();
            refreshLocal();
        }
        // Created last; remote actions check its client for null before use.
        session = new MenuActionListener(4, false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_act_client2, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Handled ids return true directly except sort, which breaks out to the super call below.
        int id = item.getItemId();

        switch (id)
        {
            case R.id.menu_sort:
            {
                SortDialogState sortDialog = new SortDialogState();
                // Both texts are cleared first and then filled with the localized OK and CANCEL
                // strings before the buttons are added.
                sortDialog.okText = "";
                sortDialog.cancelText = "";
                String title = getString(R.string.sort);
                int order = sortOrder;
                String okText = getString(R.string.OK);
                String cancelText = getString(R.string.CANCEL);
                sortDialog.activity = this;
                sortDialog.sortOrder = order;
                sortDialog.okText = okText;
                sortDialog.cancelText = cancelText;
                sortDialog.builder = new AlertDialog.Builder(self);
                sortDialog.builder.setTitle(title);
                sortDialog.builder.setIcon(R.drawable.ic_launcher_fm);
                sortDialog.view = getLayoutInflater().inflate(R.layout.dialog_sort, null);
                sortDialog.sortGroup = (RadioGroup) sortDialog.view.findViewById(R.id.rg_sort);
                sortDialog.builder.setView(sortDialog.view);
                // Preselects the radio button for the current order; for example sortOrder 3
                // checks name Z-A.
                switch (sortDialog.sortOrder) {
                    case 0:
                        sortDialog.sortGroup.check(R.id.rad_sort_newest_first);
                        break;
                    case 1:
                        sortDialog.sortGroup.check(R.id.rad_sort_oldest_first);
                        break;
                    case 2:
                        sortDialog.sortGroup.check(R.id.rad_sort_name_a_z);
                        break;
                    case 3:
                        sortDialog.sortGroup.check(R.id.rad_sort_name_z_a);
                        break;
                    case 4:
                        sortDialog.sortGroup.check(R.id.rad_sort_type_a_z);
                        break;
                    case 5:
                        sortDialog.sortGroup.check(R.id.rad_sort_type_z_a);
                        break;
                    case 6:
                        sortDialog.sortGroup.check(R.id.rad_sort_largest_first);
                        break;
                    case 7:
                        sortDialog.sortGroup.check(R.id.rad_sort_smallest_first);
                        break;
                    default:
                        sortDialog.sortGroup.check(R.id.rad_sort_newest_first);
                        break;
                }
                sortDialog.builder.setPositiveButton(sortDialog.okText, new ButtonClickListener(11));
                // The negative button is added only when a cancel text is present, which here is
                // the localized CANCEL string.
                if (sortDialog.cancelText.length() != 0) {
                    sortDialog.builder.setNegativeButton(sortDialog.cancelText, new ButtonClickListener(12));
                }
                // A dialog is not created or shown on an activity that is already finishing.
                if (!sortDialog.activity.isFinishing()) {
                    AlertDialog dialog = sortDialog.builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                    // Click listeners are replaced only after show, because AlertDialog.getButton
                    // returns null until the dialog has been shown; replacing the builder's
                    // listeners also stops the dialog from dismissing itself on a press, leaving
                    // that to SortDialogClickListener.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SortDialogClickListener(sortDialog, dialog, 0));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new SortDialogClickListener(sortDialog, dialog, 1));
                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new SortDialogClickListener(sortDialog, dialog, 2));
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setAllCaps(false);
                }
                // The helper is attached after the dialog has already been shown.
                sortDialog.listener = new MultiRoleHelper(this, sortDialog, 26);
                break;
            }

            case R.id.menu_selection:
            {
                // Both pane choices start at -1 before the user picks anything in the dialog.
                SelectDialogHolder selectDialogHolder = new SelectDialogHolder();
                selectDialogHolder.ftpSelection = -1;
                selectDialogHolder.localSelection = -1;
                String title = getString(R.string.selection);
                selectDialogHolder.activity = self;
                selectDialogHolder.builder = new AlertDialog.Builder(self);
                selectDialogHolder.builder.setTitle(title);
                selectDialogHolder.view = getLayoutInflater().inflate(R.layout.dialog_selection, null);
                selectDialogHolder.ftpGroup = (RadioGroup) selectDialogHolder.view.findViewById(R.id.rg_ftp);
                selectDialogHolder.localGroup = (RadioGroup) selectDialogHolder.view.findViewById(R.id.rg_local);
                RadioButton radFtpSelAll = (RadioButton) selectDialogHolder.view.findViewById(R.id.rad_ftp_sel_all);
                RadioButton radFtpSelNone = (RadioButton) selectDialogHolder.view.findViewById(R.id.rad_ftp_sel_none);
                RadioButton radLocalSelAll = (RadioButton) selectDialogHolder.view.findViewById(R.id.rad_local_sel_all);
                RadioButton radLocalSelNone = (RadioButton) selectDialogHolder.view.findViewById(R.id.rad_local_sel_none);
                selectDialogHolder.builder.setView(selectDialogHolder.view);
                selectDialogHolder.builder.setPositiveButton(selectDialogHolder.activity.getString(R.string.OK), new ButtonClickListener(13));
                selectDialogHolder.builder.setNegativeButton(selectDialogHolder.activity.getString(R.string.CANCEL), new ButtonClickListener(14));
                // As in the sort dialog, the buttons get their real listeners only after show,
                // when getButton returns them.
                selectDialogHolder.dialog = selectDialogHolder.builder.create();
                selectDialogHolder.dialog.setCancelable(false);
                selectDialogHolder.dialog.show();
                selectDialogHolder.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(selectDialogHolder, 0));
                selectDialogHolder.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener(selectDialogHolder, 1));
                selectDialogHolder.listener = new MultiRoleHelper(this, selectDialogHolder, 27);
                return true;
            }

            case R.id.menu_ftp_site:
            {
                // License gate: when the time difference is positive and licenseState is 1, an
                // UpdateInfo whose status is nonzero shows a message dialog and stops here, so the
                // site editor does not open. connect uses the same check with PermissionCallback
                // given 0 instead of 1.
                int licenseState = app.getLicenseState();
                Log.d("ziprecovery", "" + licenseState);
                if (System.currentTimeMillis() - c0_2.v(AppUtils.decodeString("635=DISzFJPbGmR9DYTbFpP972CQnZ")) > 0L && licenseState == 1) {
                    UpdateInfo info = d_2.g(self);
                    if (info.status != 0) {
                        a4_2 dlg = new a4_2();
                        dlg.b(self, this, getString(R.string.MESSAGE),
                                c0_2.R("RRE") + ":" + info.status + "\n\n"
                                + AppUtils.decodeString(getString(R.string.ZGf8NkiIZnoePB)),
                                AppUtils.decodeString(getString(R.string.z993narcb)),
                                getString(R.string.CANCEL),
                                getString(R.string.Email));
                        dlg.c();
                        dlg.m = new PermissionCallback(this, info, 1);
                        return true;
                    }
                }
                // The site id is recorded before leaving, so refreshSiteSpinner in onResume can
                // reselect it by id even if editing changes the order of the list.
                int nSel = spinner_site.getSelectedItemPosition();
                if (nSel == -1) {
                    selectedSiteId = -1;
                } else {
                    FTPSetting setting = siteList.get(nSel);
                    selectedSiteId = setting.id;
                }
                Intent intent = new Intent(self, Activity_site_main.class);
                startActivity(intent);
                return true;
            }

            case R.id.menu_qr:
            {
                // The QR scan starts only through the dialog's MenuCallback, created with 2; the
                // log dialog uses the same class with 1.
                String info_str = getString(R.string.use_cam_for_scan_qrcode);
                a4_2 dlg = new a4_2();
                dlg.a(self, this, getString(R.string.MESSAGE), info_str, getString(R.string.OK), getString(R.string.cancel));
                dlg.c();
                dlg.m = new MenuCallback(this, 2);
                return true;
            }

            case R.id.menu_faq:
            {
                Intent intent = new Intent(self, Activity_faq_ex.class);
                startActivity(intent);
                return true;
            }
        }

        // The super call's result is ignored, and true is returned for every id, including the
        // sort case and unknown ids.
        super.onOptionsItemSelected(item);


        return true;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        // Only the down event of Back is consumed here; every other key and action goes to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Leaving selection mode clears the selected flags in both panes and both mode
                // flags, whichever pane was active.
                if (bRemoteSelectionMode || bLocalSelectionMode) {
                    // leave selection mode instead of closing the activity
                    for (int i = 0; i < lvRemoteFileList.size(); i++) {
                        MyFile myFile = lvRemoteFileList.get(i);
                        myFile.selected = false;
                        lvRemoteFileList.set(i, myFile);
                    }
                    lvFtpAdapter.notifyDataSetChanged();
                    bRemoteSelectionMode=false;
                    ArrayList<FileItem> items = app.items;
                    for (int i = 0; i < items.size(); i++) {
                        FileItem item = items.get(i);
                        item.selected = false;
                        items.set(i, item);
                    }
                    lvLocalAdapter.notifyDataSetChanged();
                    bLocalSelectionMode=false;
                } else {
                    finish();
                }
                // Returning true consumes the Back press in both branches.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);

    }


    @Override
    public final void onResume()
    {
        super.onResume();

        // The site list is reloaded on each resume so sites added or edited in Activity_site_main
        // appear on return.
        refreshSiteSpinner();


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code used by the select-folder button's ACTION_OPEN_DOCUMENT_TREE
        // request.
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                Uri treeUri = data.getData();
                grantUriPermission(getPackageName(), treeUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Only the read and write grant bits that the picker actually returned are kept
                // for the persistable grant.
                final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Persisting the grant keeps access after a restart, which onCreate needs when it
                // reopens the saved "lastUri".
                getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);

                Log.d("ziprecovery", String.format("Open Directory result Uri : %s", data.getData()));

                // A new pick sets both the root and the shown folder to the chosen tree.
                localFolderUri = data.getData();
                // Parsing the string builds a separate Uri object for the shown path from the same
                // text.
                localPathUri = Uri.parse(localFolderUri.toString());
                updateLocalPathLabel();
                refreshLocal();

            }
        }

    }


    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Starts the same runnable as the disconnect button, on its own thread so network work
        // stays off the main thread.
        new Thread(new FtpUiRunnable(this, 4)).start();

        // Saves the picked root, not the subfolder being shown, so the next start opens the root.
        if (localFolderUri != null)
        {
            SharedPreferences sharedPref = self.getSharedPreferences("pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            String s = localFolderUri.toString();
            editor.putString("lastUri", s);
            // commit writes synchronously, so the value is stored before onDestroy returns.
            editor.commit();
        }
    }

    /**
     * Builds one label per site in siteList order, such as "Home, SFTP, admin@host1:22" when
     * normalLogin is set, or "Home, FTP, host1:21" when it is not, and then restores the selection
     * by stored id.
     */
    public final void refreshSiteSpinner() {

        siteList = c0_2.loadSites(self);

        // load site name
        ArrayList<String> site_id_list = new ArrayList<>();
        for (int i = 0; i < siteList.size(); i++) {
            FTPSetting setting = siteList.get(i);
            String s;
            s = setting.name;
            s += ", ";
            String prot = (setting.useSftp) ? "SFTP" : "FTP";
            s += prot;
            s += ", ";
            if (setting.normalLogin) {
                s += setting.user;
                s += "@";
            }

            s += (setting.host + ":" + setting.port);
            site_id_list.add(s);
        }

        // spinner site
        adapter_site = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                site_id_list);
        adapter_site.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_site.setAdapter(adapter_site);


        // synchonize to last position
        if (selectedSiteId == -1) {
            spinner_site.setSelection(0);
        } else {
            int nPos = -1;
            for (int i = 0; i < siteList.size(); i++) {
                if (siteList.get(i).id == selectedSiteId) {
                    nPos = i;
                }
            }
            spinner_site.setSelection(nPos);
        }

    }


    @Override
    public void onClick(View view) {

        // The checks are separate ifs rather than else-ifs, but a click matches at most one button
        // because each comparison is by identity.
        if (view == btnConnect) {
            connect();
        }
        if (view == btnDisconnect) {
            // Disconnect runs on a background thread, since Android does not allow network I/O on
            // the main thread.
            new Thread(new FtpUiRunnable(this, 4)).start();
        }

        // Moving up leaves remote selection mode and only acts while connected.
        if (view == btnRemoteUp) {
            bRemoteSelectionMode=false;
            String str_parent_pah;
            SftpClient client = (SftpClient) session.client;
            if ((client!=null) && client.isConnected())
            {
                str_parent_pah = lastPath.a;
                // Trims the last path segment: "/home/user" becomes "/home", and "/home" becomes
                // "/" because a slash at index 0 keeps the root; "/" stays "/" and a path without
                // a slash is left unchanged.
                int nPos = str_parent_pah.lastIndexOf("/");
                if (nPos != -1) {
                    if (nPos != 0)
                        str_parent_pah = str_parent_pah.substring(0, nPos);
                    else
                        str_parent_pah = str_parent_pah.substring(0, 1);
                }
                // When trimming changed nothing, as at "/", the label and list are not refreshed.
                if (!str_parent_pah.equalsIgnoreCase(lastPath.a)) {
                    lastPath.a = str_parent_pah;
                    updateRemotePathLabel();
                    refreshRemote();
                }
            }
        }

        if (view == btnSelectLocalFolder) {
            Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            i.putExtra("android.content.extra.SHOW_ADVANCED", true);
            // When no app on the device can handle the tree-picker intent, the failure is logged
            // and the click ends.
            try {
                startActivityForResult(i, 2000);
            } catch (ActivityNotFoundException e) {
                Log.e("ziprecovery", "OnBtnSelectFolder_Click: ");
                return;
            }

        }
        if (view==btnLocalUp) {
            bLocalSelectionMode=false;
            // An empty history means nothing to go back to: the click is logged and ends without a
            // refresh.
            int size = localFolderUriHistory.size();
            if (size == 0) {
                Log.d("ziprecovery", "onBtnUpFolder_click: no more up folder");
                return;
            } else {
                // The folder at index 0 becomes the shown path and is removed from the history
                // before the list is refreshed.
                localPathUri = localFolderUriHistory.get(0);
                localFolderUriHistory.remove(0);
                k0.a_2.o(self, this.localPathUri);
            }
            refreshLocal();
        }

        if (view==btnUpload) {
            // Checks run in order: at least one selected local item, then a connected client, then
            // the unlock state.
            int nSelectedItem=0;
            for (int i=0;i<app.items.size();i++) {
                FileItem item = app.items.get(i);
                if (item.selected)
                    nSelectedItem++;
            }
            if (nSelectedItem==0) {
                Toast.makeText(self,getString(R.string.no_file_selected_local_for_ul),Toast.LENGTH_SHORT).show();
                return;
            }
            SftpClient client = (SftpClient) session.client;
            if (client==null || !client.isConnected()) {
                Toast.makeText(self,getString(R.string.please_connect_to_a_ftp_server),Toast.LENGTH_SHORT).show();
                return;
            }
            // While locked, any selected folder shows the in-app item dialog and cancels the
            // upload; selected plain files alone, for example three files, still upload.
            if (!app.hasUnlocked) {
                for (int i=0;i<app.items.size();i++) {
                    FileItem item = app.items.get(i);
                    if (item.selected && item.folder) {
                        showInAppItemDialog(false);
                        return;
                    }
                }
                startUpload();
            } else {
                startUpload();
            }
        }

        if (view==btnDownload) {
            // Needs selected remote items, a picked local folder and a connected client, checked
            // in that order.
            int nSelectedItem=0;
            for (int i=0;i<lvRemoteFileList.size();i++)
            {
                MyFile item = lvRemoteFileList.get(i);
                if (item.selected)
                    nSelectedItem++;
            }

            if (nSelectedItem==0) {
                Toast.makeText(self,getString(R.string.no_file_selected_remote_for_dl),Toast.LENGTH_SHORT).show();
                return;
            }

            if (localFolderUri==null) {
                Toast.makeText(self,getString(R.string.please_sel_a_local_folder),Toast.LENGTH_SHORT).show();
                return;
            }
            SftpClient client = (SftpClient) session.client;
            if (client==null || !client.isConnected()) {
                Toast.makeText(self,getString(R.string.ftp_not_connected),Toast.LENGTH_SHORT).show();
                return;
            }
            // While locked, any selected remote directory shows the in-app item dialog and cancels
            // the download; selected plain files still download.
            if (!app.hasUnlocked) {
                for (int i=0;i<lvRemoteFileList.size();i++)
                {
                    MyFile item = lvRemoteFileList.get(i);
                    if (item.selected && item.isDirectory) {
                        showInAppItemDialog(true);
                        return;
                    }
                }
                startDownload();
            } else {
                startDownload();
            }
        }

        if (view == btnRemoteRefresh)
        {
            SftpClient client = (SftpClient) session.client;
            if (client==null || !client.isConnected()) {
                Toast.makeText(self,getString(R.string.please_connect_to_a_ftp_server),Toast.LENGTH_SHORT).show();
                return;
            }
            refreshRemote();
        }
        // No connection check is needed for the local pane; refreshLocal itself returns early when
        // no folder is shown.
        if (view == btnLocalRefresh)
        {
            refreshLocal();
        }

        if (view == btnShowLog) {
            SftpClient client = (SftpClient) session.client;
            // With no client the dialog shows an empty log; its OK, clear and share buttons are
            // answered by MenuCallback created with 1.
            String str_log = (client == null) ? "" : client.getLog();
            a4_2 dlg = new a4_2();
            dlg.b(self, this, "Log", str_log, getString(R.string.OK), getString(R.string.clear) , getString(R.string.share));
            dlg.c();
            dlg.m = new MenuCallback(this, 1);
        }

        if (view == btnCreateFolder) {
            SftpClient client = (SftpClient) session.client;
            if (client==null || !client.isConnected()) {
                Toast.makeText(self,getString(R.string.please_connect_to_a_ftp_server),Toast.LENGTH_SHORT).show();
                return;
            }
            // input dialog for the name of the new remote folder
            a4_2 dlg = new a4_2(0);
            String title = getString(R.string.create_folder);
            dlg.activity = self;
            dlg.text = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(self);
            dlg.builder = builder;
            builder.setTitle(title);
            View dlgView = getLayoutInflater().inflate(R.layout.dialog_db_filename, null);
            dlg.view = dlgView;
            dlg.editText = (EditText) dlgView.findViewById(R.id.et_filename);
            dlg.builder.setView(dlg.view);
            dlg.editText.setText(dlg.text);
            dlg.builder.setPositiveButton(dlg.activity.getString(R.string.OK), new ButtonClickListener(0));
            dlg.builder.setNegativeButton(dlg.activity.getString(R.string.CANCEL), new ButtonClickListener(1));
            AlertDialog dialog = dlg.builder.create();
            dlg.dialog = dialog;
            dialog.setCancelable(false);
            dlg.dialog.show();
            dlg.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new InputDialogButtonListener(dlg, 0));
            dlg.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new InputDialogButtonListener(dlg, 1));
            dlg.m = new MultiRoleHelper(this, dlg, 25);
        }

    }




    /**
     * b is true when called from the download check and false from the upload check, and is passed
     * to the dialog's p0_2 callback.
     */
    public final void showInAppItemDialog(boolean b) {
        a4_2 dlg = new a4_2();
        dlg.a(self, this, getString(R.string.MESSAGE), getString(R.string.xfer_folder_inapp_item), getString(R.string.OK),getString(R.string.unlock));
        dlg.c();
        dlg.m = new p0_2(this, b);
    }



    /**
     * Downloads into the folder being shown (localPathUri), not the saved root; the task receives
     * the whole remote list together with its selected flags.
     */
    public final void startDownload() {
        k0.a_2 target = k0.a_2.o(self, localPathUri);
        CopyTask dlwork = new CopyTask(0);
        dlwork.cancelled = false;
        dlwork.activity = self;
        dlwork.session = session;
        dlwork.progressBar = progressBar_transfer;
        dlwork.handler = handler;
        dlwork.files = lvRemoteFileList;
        dlwork.target = target;
        dlwork.setting = ftpSetting;
        dlwork.pathState = lastPath;
        dlwork.execute(new String[]{""});
    }

    /**
     * Uploads into the remote folder current at click time, read from lastPath.a; the task
     * receives the whole app.items list together with its selected flags.
     */
    public final void startUpload() {
        ArrayList items = app.items;
        String remotePath = lastPath.a;
        CopyTask ulwork = new CopyTask(1);
        ulwork.cancelled = false;
        ulwork.activity = self;
        ulwork.session = session;
        ulwork.progressBar = progressBar_transfer;
        ulwork.handler = handler;
        ulwork.files = items;
        ulwork.target = remotePath;
        ulwork.setting = ftpSetting;
        ulwork.pathState = lastPath;
        ulwork.execute(new String[]{""});
    }


    /**
     * Leaves selection mode and shows the remote progress bar, then loads the listing on a
     * background thread.
     */
    public final void refreshRemote() {
        bRemoteSelectionMode=false;
        progressBar_remote.setVisibility(View.VISIBLE);
        new Thread(new FtpUiRunnable(this, 0)).start();
    }

    public final void connect() {
        // When h_2.isNetworkConnected is false, the no_ip_address message is shown and nothing else happens.
        if (!h_2.isNetworkConnected(self)) {
            c_2.showMessage(self, getString(R.string.MESSAGE), getString(R.string.no_ip_address));
            return;
        }
        // Same license gate as the site menu; when it triggers, connecting stops here with the
        // message dialog.
        int licenseState = app.getLicenseState();
        Log.d("ziprecovery", "" + licenseState);
        if (System.currentTimeMillis() - c0_2.v(AppUtils.decodeString("635=DISzFJPbGmR9DYTbFpP972CQnZ")) > 0L && licenseState == 1) {
            UpdateInfo info = d_2.g(self);
            if (info.status != 0) {
                a4_2 dlg = new a4_2();
                dlg.b(self, this, getString(R.string.MESSAGE),
                        c0_2.R("RRE") + ":" + info.status + "\n\n"
                        + AppUtils.decodeString(getString(R.string.ZGf8NkiIZnoePB)),
                        AppUtils.decodeString(getString(R.string.z993narcb)),
                        getString(R.string.CANCEL),
                        getString(R.string.Email));
                dlg.c();
                dlg.m = new PermissionCallback(this, info, 0);
                return;
            }
        }
        bRemoteSelectionMode=false;
        int nSel = spinner_site.getSelectedItemPosition();
        // The spinner reports -1 when there is no selected item, for example when no sites are
        // stored.
        if (nSel == -1) {
            c_2.showMessage(self, "Message", "No FTP server");
            return;
        }
        // The setting chosen here is the one later handed to every CopyTask through ftpSetting.
        ftpSetting = siteList.get(nSel);
        progressBar_remote.setVisibility(View.VISIBLE);
        new Thread(new FtpUiRunnable(this, 6)).start();
    }

    public final void refreshLocal() {
        // With no shown folder, or an empty URI string, nothing is changed: no progress bar and no
        // selection reset.
        if (localPathUri==null) return;
        if (localPathUri.toString().length()==0) return;
        bLocalSelectionMode=false;
        progressBar_local.setVisibility(View.VISIBLE);
        new Thread(new FtpUiRunnable(this, 5)).start();
    }

    public final void updateRemotePathLabel() {
        TextView textView = findViewById(R.id.tv_path);
        textView.setText(lastPath.a);
    }

    /**
     * Tree URIs percent-encode the volume separator and slashes, so
     * ".../tree/primary%3ADownload%2FMusic" becomes the label "Download/Music". Only "%2F" is
     * decoded, so other escapes such as "%20" stay as they are.
     */
    public final void updateLocalPathLabel() {
        TextView textView = findViewById(R.id.tv_path_local);
        Uri uri = this.localPathUri;
        if (uri == null) {
            textView.setText("");
            return;
        }

        String s = uri.toString();
        final String str_key = "%3A";
        int nPos = s.lastIndexOf(str_key);
        // Without the "%3A" marker the label keeps its previous text.
        if (nPos == -1) return;


        String strPath = s.substring(nPos + str_key.length());
        strPath = strPath.replace("%2F", "/");
        textView.setText(strPath);

        Log.d("ziprecovery", "show_local_path: =" + localFolderUri.toString());
    }

    /**
     * getChildAt counts only the visible rows, so the list position is shifted by the first
     * visible position; item 12 with row 10 at the top is child 2. For a row that is off screen
     * the child is null and nothing is repainted.
     */
    public final void highlightLocalRow(int nSel) {
        int firstlistpostion = lv_local.getFirstVisiblePosition();
        View selectedView = lv_local.getChildAt(nSel - firstlistpostion);

        if (selectedView == null ) return;
        FileItem item = app.items.get(nSel);
        if (!item.selected) {
            selectedView.setBackgroundColor(c_2.getColor(self, R.color.listview_light_theme_bg) );
        } else {
            selectedView.setBackgroundColor(c_2.getColor(self, R.color.listview_light_highlight_bg) );
        }
    }

    /**
     * Same offset rule as the local pane, but the selected flag is read from lvRemoteFileList.
     */
    public final void highlightRemoteRow(int nSel) {
        int firstlistpostion = lv_remote.getFirstVisiblePosition();
        View selectedView = lv_remote.getChildAt(nSel - firstlistpostion);

        if (selectedView == null ) return;
        MyFile mItem = lvRemoteFileList.get(nSel);
        if (!mItem.selected) {
            selectedView.setBackgroundColor(c_2.getColor(self, R.color.listview_light_theme_bg) );
        } else {
            selectedView.setBackgroundColor(c_2.getColor(self, R.color.listview_light_highlight_bg) );
        }
    }
}
