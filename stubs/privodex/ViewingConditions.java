/*
 * Stand-in for the CAM16 viewing conditions of the CAM16 code (library internal named only by the
 * uncalled privodex.Cam16Color): plain declaration so the fragment compiles.
 */
package privodex;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT = new ViewingConditions();

    public float aw, c, fLRoot, fl, n, nbb, nc, ncb, z;
    public float[] rgbD;
}
