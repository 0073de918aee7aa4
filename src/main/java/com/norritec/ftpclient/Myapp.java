package com.norritec.ftpclient;

import android.app.Application;

import java.util.ArrayList;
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

    @Override
    public void onCreate() {
        super.onCreate();
        locale = Locale.getDefault();
    }

    /** 1 when the licence is to be checked this time, else 0, drawn at random. */
    public int getLicenseState() {
        return new Random().nextInt(2);
    }
}
