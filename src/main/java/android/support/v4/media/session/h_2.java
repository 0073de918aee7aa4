package android.support.v4.media.session;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Static helpers of the app: file names and window layout. */
public final class h_2 {

    /** The text after the last '.' of a file name, or "" when it has none. */
    public static String a(String name) {
        int dot = name.lastIndexOf('.');
        return dot == -1 ? "" : name.substring(dot + 1);
    }

    /** Keeps the activity's content clear of the system bars. */
    public static void e(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(true);
            root.requestApplyInsets();
        }
    }
}
