/*
 * Stand-in for Glide's CenterCrop transformation (com.bumptech.glide.load.resource.bitmap
 * .CenterCrop): scales the picture so that it covers the asked size and cuts off what is left over
 * on both sides.
 */
package d2;

import android.graphics.Bitmap;

public final class h_2 {

    public Bitmap a(Bitmap source, int width, int height) {
        int w = source.getWidth();
        int h = source.getHeight();
        if (w == width && h == height) {
            return source;
        }
        float scale = Math.max(width / (float) w, height / (float) h);
        int scaledW = Math.max(width, Math.round(w * scale));
        int scaledH = Math.max(height, Math.round(h * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, scaledW, scaledH, true);
        return Bitmap.createBitmap(scaled, (scaledW - width) / 2, (scaledH - height) / 2, width, height);
    }
}
