/*
 * Stand-in for the colour-science tables of the CAM16 code (library internal named only by the
 * uncalled privodex.Cam16Color): plain declaration so the fragment compiles. The matrices are the
 * published ones: sRGB (IEC 61966-2-1, D65) to XYZ, and CAM16's M16 with its inverse.
 */
package privodex;

public final class ColorMatrices {
    public static final float[][] SRGB_TO_XYZ = {
            {0.4124f, 0.3576f, 0.1805f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.0193f, 0.1192f, 0.9505f}};
    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] CAM16RGB_TO_XYZ = inverse(XYZ_TO_CAM16RGB);

    /** An 8-bit sRGB channel as linear light, 0 to 100. */
    public static float linearized(int channel) {
        float v = channel / 255.0f;
        float linear = v <= 0.04045f ? v / 12.92f : (float) Math.pow((v + 0.055f) / 1.055f, 2.4f);
        return linear * 100.0f;
    }

    private static float[][] inverse(float[][] m) {
        float[][] r = new float[3][3];
        float det = 0;
        for (int col = 0; col < 3; col++) {
            det += m[0][col] * (m[1][(col + 1) % 3] * m[2][(col + 2) % 3] - m[1][(col + 2) % 3] * m[2][(col + 1) % 3]);
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // cofactor of m[col][row], cyclic form
                r[row][col] = (m[(col + 1) % 3][(row + 1) % 3] * m[(col + 2) % 3][(row + 2) % 3]
                        - m[(col + 1) % 3][(row + 2) % 3] * m[(col + 2) % 3][(row + 1) % 3]) / det;
            }
        }
        return r;
    }
}
