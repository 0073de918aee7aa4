/*
 * Edits one FTP or SFTP site. onCreate fills the text fields and two spinners from the FTPSetting
 * in the intent extras, or from a fresh FTPSetting when no extras arrive. The Done menu item runs
 * saveSite, which writes the fields back into that same object and fills a default port. It then
 * checks the required values and returns the object with siteIdx as a RESULT_OK result. The search
 * button opens Activity_ping_main and copies the returned ip into the server field, and Back is
 * caught to show a yes/no dialog instead of closing.
 */
package com.norritec.ftp.act_site;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.media.session.h_2;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a4_2;

import com.bumptech.glide.c_2;
import com.norritec.act_ping_main.Activity_ping_main;
import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftpclient.MyLangCompat;
import com.norritec.ftpclient.Myapp;
import com.norritec.ftpclient.R;

import listeners.MenuActionListener;

import utils.AppUtils;

import spinner.SpinnerSelectionListener;

public class Activity_site_edit extends MyLangCompat implements View.OnClickListener {
    public final Activity_site_edit self = this;
    final static String TAG = "ziprecovery";
    /**
     * addMode only picks the title, while siteIdx is sent back unchanged in the result so the
     * caller can match it to its list; both keep these defaults when no extras are given.
     */
    public boolean addMode = false;
    public int siteIdx = -1;
    public FTPSetting ftpSetting;
    public EditText etName, etServerAddress, etPort, etUsername, etPassword;
    public Spinner spinnerLogonType, spinnerSftp;
    public ImageButton ibtnSearch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_edit);
        // Screens under 7 inches, as measured by getScreenInches, are locked to portrait; larger
        // screens keep free rotation.
        double ver = AppUtils.getScreenInches(this);
        if (!(ver >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Myapp app = (Myapp) getApplication();
        // The default result is cancel, so leaving by any path other than a successful saveSite
        // reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        etName = findViewById(R.id.et_name);
        etServerAddress = findViewById(R.id.et_serverAddress);
        etPort = findViewById(R.id.et_port);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        spinnerLogonType = findViewById(R.id.spinner_logon_type);
        spinnerSftp = findViewById(R.id.spinnner_sftp);
        ibtnSearch = findViewById(R.id.ibtn_search);
        ibtnSearch.setOnClickListener(this);

        setTitle(getString(R.string.site_manager));
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.site_manager);
        h_2.fitSystemWindows(this);

        ftpSetting = new FTPSetting();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            addMode = b.getBoolean("bAddMode");
            // Any caller that sends extras must include an "ftpSetting" parcel, because the lines
            // below read its fields directly.
            ftpSetting = b.getParcelable("ftpSetting");
            siteIdx = b.getInt("siteIdx");
        }

        if (addMode) {
            setTitle(getString(R.string.add_site));
        } else {
            setTitle(getString(R.string.edit_site));
        }
        spinnerLogonType.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
        spinnerSftp.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));

        // For an anonymous site the fields show "anonymous" and an empty password instead of any
        // stored credentials; saveSite then saves whatever the fields hold.
        if (ftpSetting.normalLogin == false) {
            ftpSetting.user = "anonymous";
            ftpSetting.password = "";
        }
        etName.setText(ftpSetting.name);
        etServerAddress.setText(ftpSetting.host);
        // A port of -1 means none is set and shows as an empty field; saveSite turns an empty
        // field back into -1 and then into a default port.
        if (ftpSetting.port == -1) {
            etPort.setText("");
        } else {
            etPort.setText("" + ftpSetting.port);
        }
        etUsername.setText(ftpSetting.user);
        etPassword.setText(ftpSetting.password);

        // Position 1 means a normal (user and password) login and SFTP respectively; position 0
        // is the anonymous login and FTP. saveSite reads the same positions back, so the spinner
        // entries must keep this order.
        spinnerLogonType.setSelection(ftpSetting.normalLogin ? 1 : 0);
        spinnerSftp.setSelection(ftpSetting.useSftp ? 1 : 0);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_done) {
            // The menu event is reported as handled in every case; saveSite closes the activity
            // only when all checks pass.
            saveSite();
        } else {
            super.onOptionsItemSelected(item);
        }

        return true;
    }

    public final void showMessage(int resId) {
        c_2.showMessage(self, getString(R.string.MESSAGE), getString(resId));
    }

    public final void saveSite() {
        ftpSetting.name = etName.getText().toString().trim();
        ftpSetting.host = etServerAddress.getText().toString().trim();

        String s= etPort.getText().toString().trim();
        if (s.length()!=0)
        {
            // The first argument 0 is passed to h_2.parseInt together with the trimmed port text.
            ftpSetting.port = h_2.parseInt(0, s);
        }
        else
        {
            ftpSetting.port=-1;
        }
        ftpSetting.user = etUsername.getText().toString().trim();
        ftpSetting.password = etPassword.getText().toString().trim();
        ftpSetting.normalLogin = (spinnerLogonType.getSelectedItemPosition() == 1);
        ftpSetting.useSftp = (spinnerSftp.getSelectedItemPosition() == 1);
        // The default port follows the protocol spinner. For example, a blank port field with SFTP
        // selected gives 22, and with FTP it gives 21; either value then passes the range check
        // below.
        if (ftpSetting.port==-1)
        {
            if (ftpSetting.useSftp)
            {
                ftpSetting.port=22;
            }
            else
            {
                ftpSetting.port=21;
            }
        }

        // the password is masked so that it never reaches the log
        String json="{";
        // This builds a one-line summary used only for the debug log; the saved object is
        // unaffected by it.
        json+=FTPSetting.toJsonField("protocol", ftpSetting.useSftp?"SFTP":"FTP") + ", ";
        json+=FTPSetting.toJsonField("name", ftpSetting.name) + ", ";
        json+=FTPSetting.toJsonField("host", ftpSetting.host) + ", ";
        json+=FTPSetting.toJsonField("port", ""+ftpSetting.port) + ", ";
        json+=FTPSetting.toJsonField("user", ftpSetting.user) + ", ";
        json+=FTPSetting.toJsonField("pwd", "***") + ", ";
        json+=FTPSetting.toJsonField("login", ftpSetting.normalLogin==true?"normal":"anonymous") + ", ";
        json+="}";
        Log.d(TAG, "onMenuDone: ftpsetting=" + json);
        // The checks run in this order and stop at the first failure with one message. For
        // example, a blank name and a blank host show only err_empty_name. The activity stays
        // open, but ftpSetting already holds the edited values.
        if (ftpSetting.name.length() == 0) {
            showMessage(R.string.err_empty_name);
            return;
        }
        if (ftpSetting.host.length() == 0) {
            showMessage(R.string.err_empty_server);
            return;
        }
        // Valid TCP ports are 1 to 65535. This rejects 0, larger numbers and the 0 that the parse
        // above gives for a number too long to read.
        if ((ftpSetting.port < 1) || (ftpSetting.port > 65535)) {
            showMessage(R.string.err_port_range);
            return;
        }
        // This check also applies to anonymous login, so a cleared user field is rejected even
        // though that mode fills it with "anonymous".
        if (ftpSetting.user.length() == 0) {
            showMessage(R.string.err_empty_user);
            return;
        }
        // The result uses the same keys that the caller's onActivityResult reads: "ftpSetting" and
        // "siteIdx".
        Bundle b = new Bundle();
        b.putParcelable("ftpSetting", ftpSetting);
        b.putInt("siteIdx", siteIdx);
        Intent intent = new Intent();
        intent.putExtras(b);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Request code 1000 belongs to this activity alone and is matched only by onActivityResult
        // below.
        if (v == ibtnSearch) {
            Intent intent = new Intent(self, Activity_ping_main.class);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 1000) && (RESULT_OK == resultCode)) {
            Bundle b = data.getExtras();
            if (b != null) {
                // Only a RESULT_OK reply that has extras changes the server field; the port and
                // other fields stay as they are.
                String ip = b.getString("ip");
                etServerAddress.setText(ip);
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent e) {
        // Only the key-down of Back is intercepted. Returning true consumes it, so the activity
        // does not close, and the dialog's answer is handled by MenuActionListener with code 9.
        // Other keys, and Back's key-up, go to the superclass.
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            switch (e.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    String msg = getString(R.string.ask_to_save_site);
                    a4_2 dialog = new a4_2();
                    dialog.a(self, this, getString(R.string.MESSAGE), msg, getString(R.string.yes), getString(R.string.no));
                    dialog.c();
                    //register handler
                    dialog.m = new MenuActionListener(9, this);
                    return true;
            }
        }
        return super.dispatchKeyEvent(e);
    }

}
