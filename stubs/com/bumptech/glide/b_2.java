/*
 * Stand-in for Glide's Glide class (com.bumptech.glide.Glide, not usable here: the served archive
 * needs the Android Gradle plugin). d(activity) is Glide.with(activity): it hands back a request
 * manager bound to that activity.
 */
package com.bumptech.glide;

import android.app.Activity;

public final class b_2 {

    static b_2 glide;

    public static l_2 d(Activity activity) {
        if (glide == null) {
            glide = new b_2();
        }
        return new l_2(glide, activity);
    }
}
