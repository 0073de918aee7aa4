/*
 * Stand-in for the colour-science tables of the CAM16 code (library internal named only by the
 * uncalled privodex.Cam16Color): plain declaration so the fragment compiles.
 */
package privodex;

public final class ColorMatrices {
    public static float[][] SRGB_TO_XYZ, XYZ_TO_CAM16RGB, CAM16RGB_TO_XYZ;

    public static float linearized(int channel) {
        return 0;
    }
}
