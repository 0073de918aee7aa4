/*
 * Describes one remote listing entry that can travel in a Parcel, and sorts lists of such entries.
 * writeToParcel writes the fields in declaration order, with booleans as 1 or 0, and CREATOR
 * (ParcelCreator code 29) must read them back in that same order. sortFiles picks a comparator
 * from a type number and sorts the given list.
 */
package com.norritec.ftp.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.viewpager2.widget.ItemComparator;

import parcel.ParcelCreator;

import app.files.FileComparator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One entry of a remote listing: name is the entry's own name, path the remote folder holding it,
 * size its length in bytes, lastModified its time in epoch milliseconds; selected is the selection
 * mark of the remote list.
 */
public class MyFile implements Parcelable {
    public static final Creator<MyFile> CREATOR = new ParcelCreator(29);
    public boolean isDirectory;
    public String name;
    public String path;
    public long size;
    public long lastModified;
    public boolean selected;

    /**
     * This constructor leaves the fields at Java defaults: false, null and 0.
     */
    public MyFile()
    {

    }

    public MyFile(boolean isDirectory, String name, String path, long size, long lastModified, boolean selected)
    {
        this.isDirectory=isDirectory;
        this.name=name;
        this.path=path;
        this.size=size;
        this.lastModified=lastModified;
        this.selected=selected;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(isDirectory?1:0);
        parcel.writeString(name);
        parcel.writeString(path);
        parcel.writeLong(size);
        parcel.writeLong(lastModified);
        parcel.writeInt(selected?1:0);
    }


    /**
     * Types 0 to 7 each choose a comparator, and any other value falls back to the same
     * ItemComparator(28) as type 0. Collections.sort reorders the caller's list in place and keeps
     * equal elements in their existing order.
     */
    public static void sortFiles(int type, ArrayList<MyFile> items) {
        switch (type) {
            case 0:
                Collections.sort(items, new ItemComparator(28));
                break;
            case 1:
                Collections.sort(items, new ItemComparator(27));
                break;
            case 2:
                Collections.sort(items, new ItemComparator(29));
                break;
            case 3:
                // Types 3 to 7 map to FileComparator codes 0, 3, 4, 2 and 1, which is not in type
                // order, so this mapping must be kept as written when cases are changed.
                Collections.sort(items, new FileComparator(0));
                break;
            case 4:
                Collections.sort(items, new FileComparator(3));
                break;
            case 5:
                Collections.sort(items, new FileComparator(4));
                break;
            case 6:
                Collections.sort(items, new FileComparator(2));
                break;
            case 7:
                Collections.sort(items, new FileComparator(1));
                break;
            default:
                Collections.sort(items, new ItemComparator(28));
                break;
        }
    }

}
