package utils;

import android.content.Context;
import android.os.Build;

/** Static helpers of the app: device facts. */
public final class AppUtils {

    /** The Android release as major.minor, for example 7.0 or 15.0. */
    public static double getAndroidVersion(Context context) {
        String[] parts = Build.VERSION.RELEASE.split("\\.");
        return Double.parseDouble(parts[0] + "." + (parts.length > 1 ? parts[1] : "0"));
    }
}
