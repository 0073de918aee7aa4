/*
 * Stand-in for the colour conversion helper of the CAM16 code (library internal named only by the
 * uncalled privodex.Cam16Color): plain declaration so the fragment compiles.
 */
package colorconversion;

public final class ColorConverter {
    public static int xyzToArgb(float x, float y, float z) {
        return 0;
    }
}
