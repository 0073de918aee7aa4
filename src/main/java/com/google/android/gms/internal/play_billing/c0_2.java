package com.google.android.gms.internal.play_billing;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norritec.ftp.data.FTPSetting;
import com.norritec.ftpclient.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import database.SiteDatabaseHelper;
import license.UpdateInfo;

/** Static helpers of the app: the site table of ftpsite.db and the licence-gate helpers. */
public final class c0_2 {

    /** Every saved site, in the order they were added. */
    public static ArrayList<FTPSetting> loadSites(Context context) {
        ArrayList<FTPSetting> list = new ArrayList<>();
        SiteDatabaseHelper helper = new SiteDatabaseHelper(context);
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT id, name, host, port, user, password, anonymousLogin, useSftp FROM sites ORDER BY id", null);
            try {
                while (c.moveToNext()) {
                    FTPSetting s = new FTPSetting();
                    s.id = c.getLong(0);
                    s.name = c.getString(1);
                    s.host = c.getString(2);
                    s.port = c.getInt(3);
                    s.user = c.getString(4);
                    s.password = c.getString(5);
                    s.normalLogin = c.getInt(6) == 1;
                    s.useSftp = c.getInt(7) == 1;
                    list.add(s);
                }
            } finally {
                c.close();
            }
        } finally {
            helper.close();
        }
        return list;
    }

    private static ContentValues values(FTPSetting s) {
        ContentValues v = new ContentValues();
        v.put("name", s.name);
        v.put("host", s.host);
        v.put("port", s.port);
        v.put("user", s.user);
        v.put("password", s.password);
        v.put("anonymousLogin", s.normalLogin ? 1 : 0);
        v.put("useSftp", s.useSftp ? 1 : 0);
        return v;
    }

    /** Adds the site as a new row; the database gives it its id. */
    public static void insertSite(Context context, FTPSetting s) {
        SiteDatabaseHelper helper = new SiteDatabaseHelper(context);
        try {
            helper.getWritableDatabase().insert("sites", null, values(s));
        } finally {
            helper.close();
        }
    }

    /** Writes the site over the row with its id. */
    public static void updateSite(Context context, FTPSetting s) {
        SiteDatabaseHelper helper = new SiteDatabaseHelper(context);
        try {
            helper.getWritableDatabase().update("sites", values(s), "id = ?", new String[]{String.valueOf(s.id)});
        } finally {
            helper.close();
        }
    }

    /** Hands the text back as it is: nothing is decoded. */
    public static String R(String s) {
        return s;
    }

    /** The time of a yyyy-MM-dd date in the text, or 0 when the text holds none. */
    public static long v(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(s).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** The licence dialog's e-mail button: opens an e-mail with the refusal code. */
    public static void m(Activity activity, UpdateInfo info) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + R("RRE") + ":" + info.status);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.Email)));
    }

    /** Closes the cursor, if any, and ignores a failure to close. */
    public static void closeQuietly(Cursor c) {
        if (c != null) {
            try {
                c.close();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** The number in column of the document at uri, or 0 when it cannot be read. */
    public static long queryLong(Context context, Uri uri, String column) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getLong(0);
            }
            return 0L;
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            closeQuietly(c);
        }
    }

    /** The text in column of the document at uri, or null when it cannot be read. */
    public static String queryString(Context context, Uri uri, String column) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getString(0);
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            closeQuietly(c);
        }
    }
}
