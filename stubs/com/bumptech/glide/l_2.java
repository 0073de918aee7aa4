/*
 * Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager): it holds the Glide
 * instance (b) and the context the requests load with (h); clear(view) drops what a request put
 * in the view (requests here finish at once, so none is left pending).
 */
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public final class l_2 {

    public final b_2 b;
    public final Context h;

    l_2(b_2 glide, Context context) {
        b = glide;
        h = context;
    }

    public void clear(ImageView view) {
        view.setImageDrawable(null);
    }
}
