/*
 * Describes one store product: its type, id and display title, plus the price and purchased flag
 * that the DemoData helpers fill in. It is Parcelable, with its five values written in a fixed
 * order.
 */
package com.norritec.inapp;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public class IAPData implements Parcelable {
    public String productType ;
    public String productId ;
    public String title;
    public boolean purchased;
    public String price ;

    public IAPData(String ptype, String id, String t) {
        productType = ptype ;
        productId = id ;
        title = t;
        purchased = false ;
        price = "" ;
    }

    /**
     * Leaves every field at its default, so the strings are null rather than empty and purchased
     * is false.
     */
    public IAPData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productType);
        dest.writeString(productId);
        dest.writeString(title);
        dest.writeInt(purchased?1:0);
        dest.writeString(price);
    }

    public static final Parcelable.Creator<IAPData> CREATOR = new ParcelCreator(15);
}
