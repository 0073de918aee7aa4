/*
 * Shows a settings list backed by a PreferenceData snapshot of the "pref" SharedPreferences.
 * Choosing Done writes the snapshot's locale and darkThemeIndex back under the same keys it was
 * read from and returns RESULT_OK; leaving any other way keeps RESULT_CANCELED. When a child
 * activity started with request code 1000 returns, this screen restarts itself, so the new
 * instance reloads its snapshot from storage.
 */
package com.norritec.act_preference;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.media.session.h_2;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.RowClickListener;

import com.norritec.ftpclient.MyLangCompat;
import com.norritec.ftpclient.Myapp;
import com.norritec.ftpclient.R;

import common.PreferenceAdapter;

import utils.AppUtils;

public class Activity_preferences extends MyLangCompat {


    public final Activity_preferences activity = this;
    public ListView listView;
    public Myapp app;
    public PreferenceAdapter adapter;
    public PreferenceData preferenceData;


    public void OnCheckBox_Click(View v) {
        Integer idx = (int) (v.getTag());
        int position = idx.intValue();
        CheckBox chk = (CheckBox) v;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled, whatever the result code; other codes are ignored.
        switch (requestCode) {
            case 1000:
                finish();
                // finish followed by startActivity with the same Intent replaces this screen with
                // a fresh instance whose onCreate builds a new PreferenceData.
                this.startActivity(getIntent()); //reload current activity
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);

        if (!(AppUtils.getScreenInches(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.setTitle(getString(R.string.preference));
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        //set toolbar title
        toolbar.setTitle(R.string.preference);

        h_2.fitSystemWindows(activity);
        // Stays RESULT_CANCELED unless Done is chosen in onOptionsItemSelected.
        setResult(RESULT_CANCELED);
        app = (Myapp) getApplication();

        listView = findViewById(R.id.lv);


        // The same object is given to the adapter as its data and later saved by the Done handler.
        preferenceData=new PreferenceData(activity);
        adapter=new PreferenceAdapter(1);
        adapter.inflater=LayoutInflater.from(activity);
        adapter.context=activity;
        adapter.data=preferenceData;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RowClickListener(10, this));

        this.setTitle(getString(R.string.preference));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.menu_done) {
            // Keys match the ones PreferenceData reads, so a -1 read as a default is saved back as
            // -1. commit writes synchronously, so the values are stored before the result is set
            // and the screen finishes.
            SharedPreferences.Editor editor = activity.getSharedPreferences("pref", MODE_PRIVATE).edit();
            editor.putInt("PREF_LOCALE_NEW", preferenceData.locale);
            editor.putInt("dark_theme_idx", preferenceData.darkThemeIndex);
            editor.commit();
            setResult(RESULT_OK);
            finish();
        } else {
            // Other items go to the default handling, but true is returned for every item either
            // way.
            super.onOptionsItemSelected(item);
        }
        return true;
    }
}
