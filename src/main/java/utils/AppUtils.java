package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.session.h_2;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.ArrayList;

import app.filemanager.FileItem;

/**
 * Helpers of the app: device facts, texts, the store page and the file list; also the base class of
 * the window-insets controllers (viewcompat), whose light-bar methods do nothing here.
 */
public class AppUtils {

    /** The Android release as major.minor, for example 7.0 or 15.0. */
    public static double getAndroidVersion(Context context) {
        String[] parts = Build.VERSION.RELEASE.split("\\.");
        return Double.parseDouble(parts[0] + "." + (parts.length > 1 ? parts[1] : "0"));
    }

    /** The diagonal of the screen in inches. */
    public static double getScreenInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double w = dm.widthPixels / dm.xdpi;
        double h = dm.heightPixels / dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }

    /** Hands the text back as it is: nothing is decoded. */
    public static String decodeString(String s) {
        return s;
    }

    /** Hands the product id back as it is: nothing is decoded. */
    public static String formatId(String id) {
        return id;
    }

    /**
     * As the window-insets controller of Activity_moreapp (the viewcompat controllers): light or
     * dark status bar icons. This base has none to set.
     */
    public void setLightStatusBars(boolean light) {
    }

    /** As the window-insets controller: light or dark navigation bar icons. This base has none. */
    public void setLightNavigationBars(boolean light) {
    }

    /** Opens this app's page in the store. */
    public static void openStorePage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    /**
     * Fills out with the entries of folder dir: every sub-folder (with its entry count) and the
     * files whose extension is one of the comma separated filterPattern ("*.*" takes all), leaving
     * out the names in exclude. A folder that cannot be read gives an empty list.
     */
    public static void loadFileList(String dir, String filterPattern, ArrayList<String> exclude,
                                    ArrayList<FileItem> out) {
        out.clear();
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        String[] patterns = filterPattern.split(",");
        for (File file : files) {
            String name = file.getName();
            if (exclude.contains(name)) {
                continue;
            }
            boolean match = file.isDirectory();
            for (int i = 0; !match && i < patterns.length; i++) {
                match = patterns[i].equals("*.*")
                        || patterns[i].equalsIgnoreCase(h_2.fileExtension(name));
            }
            if (!match) {
                continue;
            }
            FileItem item = new FileItem();
            item.name = name;
            item.isDirectory = file.isDirectory();
            item.size = file.length();
            item.modifiedTime = file.lastModified();
            if (item.isDirectory) {
                String[] children = file.list();
                item.itemCount = children == null ? 0 : children.length;
            }
            out.add(item);
        }
    }
}
