package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** Holds the context and the "pref" preferences Activity_lang applies a new locale with. */
public class LocaleHolder {
    public Context context;
    public SharedPreferences prefs;

    /** kind 16 is the only one; flag is always false. */
    public LocaleHolder(int kind, boolean flag) {
    }
}
