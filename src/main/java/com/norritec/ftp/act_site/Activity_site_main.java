/*
 * Lists the saved sites and adds new ones. The list shows siteItems through FtpListAdapter, and
 * refreshSites reloads it from c0_2.loadSites on every onResume and after each saved result. The
 * add menu item may first run a check that shows a dialog; otherwise it opens Activity_site_edit
 * in add mode for request 1000. A RESULT_OK for request 1000 inserts the returned site, a
 * RESULT_OK for request 1001 updates one, and then the list is reloaded. Row clicks go to
 * RowClickListener with code 5.
 */
package com.norritec.ftp.act_site;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.media.session.h_2;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a4_2;
import androidx.appcompat.widget.RowClickListener;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.play_billing.c0_2;
import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftpclient.MyLangCompat;
import com.norritec.ftpclient.Myapp;
import com.norritec.ftpclient.R;

import app.filebrowser.adapter.FtpListAdapter;

import java.util.ArrayList;

import license.UpdateInfo;

import app.filebrowser.adapter.PermissionCallback;

import utils.AppUtils;

public class Activity_site_main extends MyLangCompat implements View.OnClickListener {
    public final Activity_site_main self = this;
    public Myapp app;
    public ArrayList<FTPSetting> siteItems = new ArrayList<>();
    public ListView siteList;
    public FtpListAdapter siteAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_main);
        double ver = AppUtils.getScreenInches(this);
        if (!(ver >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        // Cancel is the default result, and this activity sets no other result.
        setResult(RESULT_CANCELED);

        siteList = findViewById(R.id.lv);

        setTitle(getString(R.string.site_manager));
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.site_manager);
        h_2.fitSystemWindows(this);

        // owner, items and inflater are assigned again after construction.
        siteAdapter = new FtpListAdapter(self, R.layout.listadapter_faq, siteItems, 1);
        siteAdapter.owner = self;
        siteAdapter.items = siteItems;
        siteAdapter.inflater = LayoutInflater.from(self);
        siteList.setAdapter(siteAdapter);

        siteList.setOnItemClickListener(new RowClickListener(5, this));
    }


    public final void refreshSites()
    {
        // loadSites returns a new list object, so the adapter's items must be pointed at it again;
        // without that the adapter would keep drawing the old list.
        siteItems = c0_2.loadSites(self);
        siteAdapter.items = siteItems;
        siteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_act_site, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.menu_add) {
            int r=app.getLicenseState();
            // The license state r is logged and also decides, together with elapsed, whether the
            // check below runs.
            Log.d("ziprecovery", "" + r);

            // may show a message dialog instead of opening the site editor
            long elapsed = System.currentTimeMillis() - c0_2.v(AppUtils.decodeString("635=DISzFJPbGmR9DYTbFpP972CQnZ"));
            // The site editor opens only when this check is skipped or result.status is 0. Otherwise
            // the dialog is shown and the menu event is consumed.
            if (elapsed > 0L && r == 1) {
                UpdateInfo result = d_2.g(self);
                if (result.status != 0) {
                    a4_2 dialog = new a4_2();
                    dialog.b(self, this, getString(R.string.MESSAGE),
                            c0_2.R("RRE") + ":" + result.status + "\n\n" + AppUtils.decodeString(getString(R.string.ZGf8NkiIZnoePB)),
                            AppUtils.decodeString(getString(R.string.z993narcb)), getString(R.string.CANCEL), getString(R.string.Email));
                    dialog.c();
                    // The dialog's callback is attached after c() shows it, the same order used
                    // for the Back dialog in the site editor.
                    dialog.m = new PermissionCallback(this, result, 28);
                    return true;
                }
            }

            // A fresh FTPSetting starts as name "ftpsite", port -1 and anonymous login; siteIdx -1
            // marks that no existing entry is being edited.
            FTPSetting ftpsetting = new FTPSetting();
            Bundle b = new Bundle();
            b.putBoolean("bAddMode", true);
            b.putParcelable("ftpSetting", ftpsetting);
            b.putInt("siteIdx", -1);

            Intent intent = new Intent(self, Activity_site_edit.class);
            intent.putExtras(b);

            // Request 1000 routes the editor's result to insertSite in onActivityResult.
            startActivityForResult(intent, 1000);
        } else {
            super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK with extras; a cancelled edit leaves storage
        // unchanged.
        if ((requestCode == 1000) && (RESULT_OK == resultCode)) {
            Bundle b = data.getExtras();
            if (b != null) {
                FTPSetting ftp = b.getParcelable("ftpSetting");
                c0_2.insertSite(self, ftp);
                refreshSites();
            }
        } else if ((requestCode == 1001) && (RESULT_OK == resultCode)) {
            Bundle b = data.getExtras();
            if (b != null) {
                FTPSetting ftp = b.getParcelable("ftpSetting");
                int idx = b.getInt("siteIdx");
                c0_2.updateSite(self, ftp);
                // The list is rebuilt from storage rather than by editing siteItems in place, so
                // what it shows always matches what loadSites returns.
                refreshSites();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs after onActivityResult when an editor returns, so a saved result
        // reloads the list twice; it also runs on first start, which is what fills the list.
        this.refreshSites();
    }
}
