/*
 * Holds the chosen language index, read from the "pref" preferences key PREF_LOCALE_new2 with 0
 * when unset, and writes it to a Parcel as a single int.
 */
package com.norritec.act_lang;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public class LangPrefData implements Parcelable {
    public int locale_idx = 0;

    public LangPrefData(ContextWrapper cw)
    {
        SharedPreferences pref = cw.getSharedPreferences("pref", Context.MODE_PRIVATE);
        locale_idx = pref.getInt("PREF_LOCALE_new2",0);
    }

    public static final Creator<LangPrefData> CREATOR = new ParcelCreator(2);

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(locale_idx);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves locale_idx at 0 without reading preferences.
     */
    public LangPrefData() {}

}
