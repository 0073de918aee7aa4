/*
 * Stand-in for Glide's RequestBuilder (com.bumptech.glide.RequestBuilder): A is load(model) for a
 * content/file uri or a drawable resource id, v applies the resource signature of an
 * android.resource uri, h is override(width, height), p is transform(transformation) and y is
 * into(imageView). y decodes the picture, sampled down to about the asked size, passes it through
 * the transformation and shows it in the ImageView; a picture that cannot be read clears the view.
 * The work is done at once on the calling thread.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public final class j_2 {

    final Context context;
    Object model;
    int width = -1, height = -1;
    d2.h_2 transformation;

    public j_2(b_2 glide, l_2 requestManager, Class<?> resourceClass, Context context) {
        this.context = context;
    }

    public j_2 A(Object model) {
        this.model = model;
        return this;
    }

    public j_2 v(j_2 request) {
        return request;
    }

    public j_2 h(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public j_2 p(d2.h_2 transformation) {
        this.transformation = transformation;
        return this;
    }

    public void y(ImageView view) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (width > 0 && height > 0 && bounds.outWidth / (options.inSampleSize * 2) >= width
                    && bounds.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            bitmap = decode(options);
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap == null) {
            if (model instanceof Integer) {
                view.setImageResource((Integer) model);
            } else {
                view.setImageDrawable(null);
            }
            return;
        }
        if (transformation != null && width > 0 && height > 0) {
            bitmap = transformation.a(bitmap, width, height);
        }
        view.setImageBitmap(bitmap);
    }

    Bitmap decode(BitmapFactory.Options options) throws Exception {
        if (model instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) model, options);
        }
        if (model instanceof Uri) {
            try (InputStream in = context.getContentResolver().openInputStream((Uri) model)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
        return null;
    }
}
