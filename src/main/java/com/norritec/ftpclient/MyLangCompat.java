/*
 * Wraps each activity's base context so its resources use the language picked by the user, read
 * from the "pref" preferences, before the activity sees them.
 */
package com.norritec.ftpclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/** Base activity: shows its screen in the language saved under "lang" and "region" in "pref". */
public class MyLangCompat extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        SharedPreferences pref = base.getSharedPreferences("pref", MODE_PRIVATE);
        String lang = pref.getString("lang", "");
        // An empty "lang" leaves the device configuration untouched.
        if (lang.isEmpty()) {
            super.attachBaseContext(base);
            return;
        }
        Locale locale = new Locale(lang, pref.getString("region", ""));
        // Also sets the process default, so locale-aware formatting follows the choice; for
        // example, lang "en" with region "" gives the locale en.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }
}
