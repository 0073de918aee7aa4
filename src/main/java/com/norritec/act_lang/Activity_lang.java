/*
 * Lets the user pick an app language from the LanguageInfo list and applies it on Done. onCreate
 * marks the row whose index matches the saved PREF_LOCALE_new2 value and prepares cref with this
 * context and the "pref" preferences. On Done, the index of the selected row is saved, a Locale is
 * resolved through LanguageInfo.resolveLocale, installed as the default and in the resource
 * configuration, its language and country are stored, and the screen closes. Leaving any other way
 * keeps the saved settings unchanged.
 */
package com.norritec.act_lang;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.media.session.h_2;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.RowClickListener;

import com.norritec.ftpclient.MyLangCompat;
import com.norritec.ftpclient.Myapp;
import com.norritec.ftpclient.R;

import java.util.ArrayList;
import java.util.Locale;

import helpers.LocaleHolder;

import adapters.RowAdapter;

import locales.LanguageInfo;

import utils.AppUtils;

public class Activity_lang extends MyLangCompat {
    public final Activity_lang self = this;
    public Myapp app;

    public ListView lv;
    public RowAdapter adapter;
    public ArrayList<LanguageInfo> ll;
    public LangPrefData lang_data;
    public LocaleHolder cref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lang);

        if (!(AppUtils.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        lv = (ListView) findViewById(R.id.lv);
        app = (Myapp) getApplication();

        setTitle(getString(R.string.LANGUAGE));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.LANGUAGE);
        h_2.fitSystemWindows(this);

        ll = LanguageInfo.load(self);
        adapter = new RowAdapter(2);
        adapter.inflater = LayoutInflater.from(self);
        adapter.items = ll;
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new RowClickListener(9, this));

        //Read preference, set selected item
        lang_data = new LangPrefData(self);
        int lang_idx = lang_data.locale_idx;
        // Exactly one row is selected when the saved index is in range; an out-of-range index
        // leaves none selected.
        for (int i = 0; i < ll.size(); i++) {
            LanguageInfo li = ll.get(i);
            if (i != lang_idx) {
                li.selected = false;
            } else {
                li.selected = true;
            }
            ll.set(i, li);
        }
        Log.d("ziprecovery", "onCreate: lang_idx=" + lang_data.locale_idx);
        // cref carries the context and "pref" file used when the locale is applied; both fields
        // are set here, before Done can be pressed.
        cref = new LocaleHolder(16, false);
        cref.context = self;
        cref.prefs = self.getSharedPreferences("pref", MODE_PRIVATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_done) {
            int lang_idx = 0;
            for (int i = 0; i < ll.size(); i++) {
                // The last selected row wins; if none is selected the index falls back to 0.
                if (ll.get(i).selected == true) lang_idx = i;
            }
            lang_data.locale_idx = lang_idx;
            SharedPreferences.Editor editor = self.getSharedPreferences("pref", MODE_PRIVATE).edit();
            editor.putInt("PREF_LOCALE_new2", lang_data.locale_idx);
            // commit writes synchronously, so the new index is stored before resolveLocale runs.
            editor.commit();
            Log.d("ziprecovery", "Activity_lang : menu_done : locale_idx = " + lang_data.locale_idx);

            Locale locale = LanguageInfo.resolveLocale(self, app);
            String language = locale.getLanguage();
            String region = locale.getCountry();
            Log.d("ziprecovery", "menu_done: locale=" + language + "," + region);

            // apply the locale to the resources and remember it in preferences
            Locale new_locale = new Locale(language, region);
            Locale.setDefault(new_locale);
            Resources resources = cref.context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = new_locale;
            // Applies to the resources of cref.context, which is this activity.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            SharedPreferences.Editor editor2 = cref.prefs.edit();
            editor2.putString("lang", language);
            editor2.putString("region", region);
            // "lang" and "region" go into the same "pref" file that holds PREF_LOCALE_new2.
            editor2.commit();


            finish();
        } else {
            super.onOptionsItemSelected(item);
        }
        return true;
    }
}
