/*
 * Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager): it holds the Glide
 * instance (b) and the context the requests load with (h).
 */
package com.bumptech.glide;

import android.content.Context;

public final class l_2 {

    public final b_2 b;
    public final Context h;

    l_2(b_2 glide, Context context) {
        b = glide;
        h = context;
    }
}
