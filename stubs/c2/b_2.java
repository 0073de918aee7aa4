/*
 * Stand-in for Glide's animated-image header listener (library internal named only by
 * MultiRoleHelper's dead Glide members): plain declaration so the fragment compiles.
 */
package c2;

import android.graphics.ImageDecoder;

/** Asks the decoder for the requested size. */
public final class b_2 implements ImageDecoder.OnHeaderDecodedListener {
    private final int width;
    private final int height;

    public b_2(int width, int height, u1.h_2 options) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setTargetSize(width, height);
    }
}
