package com.norritec.ftpclient;

import android.app.Application;

import androidx.viewpager2.widget.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

import app.files.FileItem;

/**
 * The application: holds the local file list shared by the main screen and its helpers, the
 * in-app unlock flag and the device locale seen at start.
 */
public class Myapp extends Application {
    public ArrayList<FileItem> items = new ArrayList<>();
    public boolean hasUnlocked = false;
    public Locale locale;
    /** The in-app product ids, kept encoded (opaque tokens); AppUtils.formatId gives the id. */
    public String[] encodedIds = {"encodedIds"};

    @Override
    public void onCreate() {
        super.onCreate();
        locale = Locale.getDefault();
    }

    /**
     * Sorts items, the main screen's local list, in the order of the sort dialog: 0 newest first,
     * 1 oldest first, 2 name A-Z, 3 name Z-A, 4 type A-Z, 5 type Z-A, 6 largest first, 7 smallest
     * first; any other value as 0. Folders come first.
     */
    public void sort(int order) {
        int[] kinds = {20, 19, 21, 22, 25, 26, 24, 23};
        Collections.sort(items, new ItemComparator(order >= 0 && order < kinds.length ? kinds[order] : 20));
    }

    /** 1 when the licence is to be checked this time, else 0, drawn at random. */
    public int getLicenseState() {
        return new Random().nextInt(2);
    }
}
