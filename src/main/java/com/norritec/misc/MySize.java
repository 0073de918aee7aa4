/*
 * Holds an integer width and height and writes them to a Parcel width first, so a reader must read
 * them back in the same order.
 */
package com.norritec.misc;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public class MySize implements Parcelable {

    public int width ;
    public int height ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Parcelable.Creator<MySize> CREATOR = new ParcelCreator(17);
}
