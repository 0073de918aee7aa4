/*
 * Holds the locale and dark theme index read from the "pref" SharedPreferences, each -1 when not
 * stored, plus a LangPrefData built from the same context. As a Parcelable it writes locale,
 * langPrefData and darkThemeIndex in that order.
 */
package com.norritec.act_preference;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.norritec.act_lang.LangPrefData;

import parcel.ParcelCreator;

public class PreferenceData implements Parcelable {
    public int locale;
    public LangPrefData langPrefData;
    public int darkThemeIndex;


    public PreferenceData(ContextWrapper ctx)
    {
        SharedPreferences settings = ctx.getSharedPreferences("pref", Context.MODE_PRIVATE);
        locale = settings.getInt("PREF_LOCALE_NEW", -1);
        darkThemeIndex= settings.getInt("dark_theme_idx",-1);
        langPrefData = new LangPrefData(ctx);
    }

    /**
     * Leaves both ints at 0 and langPrefData null.
     */
    public PreferenceData() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Whatever CREATOR reads back must take the three values in this same order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(locale);
        parcel.writeParcelable(langPrefData, i);
        parcel.writeInt(darkThemeIndex);
    }

    public static final Creator<PreferenceData> CREATOR = new ParcelCreator(3);

}
