/*
 * Stand-in for the colour conversion helper of the CAM16 code (library internal named only by the
 * uncalled privodex.Cam16Color): plain declaration so the fragment compiles. XYZ (white Y = 100) to
 * an opaque sRGB colour, with the published XYZ-to-sRGB matrix (IEC 61966-2-1).
 */
package colorconversion;

import android.graphics.Color;

public final class ColorConverter {
    private static final float[][] XYZ_TO_SRGB = {
            {3.2406f, -1.5372f, -0.4986f},
            {-0.9689f, 1.8758f, 0.0415f},
            {0.0557f, -0.2040f, 1.0570f}};

    public static int xyzToArgb(float x, float y, float z) {
        int[] channels = new int[3];
        for (int i = 0; i < 3; i++) {
            float[] row = XYZ_TO_SRGB[i];
            float linear = (row[0] * x + row[1] * y + row[2] * z) / 100.0f;
            float encoded = linear <= 0.0031308f ? linear * 12.92f : 1.055f * (float) Math.pow(linear, 1.0 / 2.4) - 0.055f;
            channels[i] = Math.max(0, Math.min(255, Math.round(encoded * 255.0f)));
        }
        return Color.rgb(channels[0], channels[1], channels[2]);
    }
}
