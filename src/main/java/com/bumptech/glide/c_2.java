package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.h_2;

import com.norritec.ftp.data.MyFile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Static helpers of the app: message box. */
public final class c_2 {

    /** Shows a message with an OK button that closes it. */
    public static void showMessage(Context context, String title, String msg) {
        h_2.showMessage(context, title, msg, 0);
    }

    /** The extension of a file name: the text after the last '.', or "" when it has none. */
    public static String fileExtension(String name) {
        return h_2.fileExtension(name);
    }

    /**
     * Dead role (AndroidX DrawableCompat.wrap, named only by the uncalled app.menu.MenuItemImpl):
     * the framework drawable tints itself, so it is its own wrapper.
     */
    public static Drawable i0(Drawable drawable) {
        return drawable;
    }

    /** A colour of the app's resources (ContextCompat.getColor). */
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    /**
     * Reads one line of "ls -l" output, as an SFTP server gives for each entry ("drwxr-xr-x 2 user
     * group 4096 Jan 5 12:00 name", with a year in place of the time for older entries), into a
     * MyFile: directory mark, name, size and time. Returns null for a line of another form, and for
     * the folder's own "." and its parent "..".
     */
    public static MyFile parseLsLine(String lsLongName) {
        Matcher m = LS_LINE.matcher(lsLongName);
        if (!m.matches() || m.group(6).equals(".") || m.group(6).equals("..")) return null;
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        boolean hasTime = m.group(5).contains(":");
        String date = m.group(3) + " " + m.group(4) + " " + (hasTime ? year + " " + m.group(5) : m.group(5) + " 00:00");
        try {
            cal.setTime(new SimpleDateFormat("MMM d yyyy HH:mm", Locale.US).parse(date));
        } catch (ParseException e) {
            return null;
        }
        // A time without a year is within the last year: a date more than a day ahead is last year's.
        if (hasTime && cal.getTimeInMillis() > System.currentTimeMillis() + 86400000L) cal.add(Calendar.YEAR, -1);
        return new MyFile(m.group(1).equals("d"), m.group(6), null, Long.parseLong(m.group(2)), cal.getTimeInMillis(), false);
    }

    private static final Pattern LS_LINE = Pattern.compile("([dlbcps-])\\S*\\s+\\d+\\s+\\S+\\s+\\S+\\s+(\\d+)\\s+(\\w{3})\\s+(\\d{1,2})\\s+(\\d{1,2}:\\d{2}|\\d{4})\\s(.*)");
}
