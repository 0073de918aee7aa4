/*
 * Carries a section title and a count as a Parcelable, written title first and then count, the
 * order a reader must follow.
 */
package com.norritec.inapp;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public class SectionData implements Parcelable{
    public String title ;
    public int count ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(count);
    }

    public static final Parcelable.Creator<SectionData> CREATOR = new ParcelCreator(16);
}
