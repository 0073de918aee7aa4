/*
 * Stand-in for the CAM16 viewing conditions of the CAM16 code (library internal named only by the
 * uncalled privodex.Cam16Color): plain declaration so the fragment compiles. DEFAULT is worked out
 * with CAM16's equations for a D65 white, an average surround, a mid-grey (L* 50) background and an
 * adapting luminance of 200/pi times that grey's relative luminance.
 */
package privodex;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT = new ViewingConditions();

    public float aw, c, fLRoot, fl, nbb, nc, ncb, z;
    public float n;
    public float[] rgbD;

    private ViewingConditions() {
        float[] white = {95.047f, 100.0f, 108.883f};
        float backgroundY = 100.0f * (float) Math.pow((50.0 + 16.0) / 116.0, 3.0);
        float adaptingLuminance = (float) (200.0 / Math.PI * backgroundY / 100.0);
        float[] rgbW = new float[3];
        for (int i = 0; i < 3; i++) {
            float[] row = ColorMatrices.XYZ_TO_CAM16RGB[i];
            rgbW[i] = row[0] * white[0] + row[1] * white[1] + row[2] * white[2];
        }
        // average surround: F = 1, c = 0.69, Nc = F
        float f = 1.0f;
        c = 0.69f;
        nc = f;
        float d = f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        d = Math.max(0.0f, Math.min(1.0f, d));
        rgbD = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbD[i] = d * (white[1] / rgbW[i]) + 1.0f - d;
        }
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        fl = k4 * adaptingLuminance + 0.1f * (1.0f - k4) * (1.0f - k4) * (float) Math.cbrt(5.0 * adaptingLuminance);
        fLRoot = (float) Math.pow(fl, 0.25);
        n = backgroundY / white[1];
        z = 1.48f + (float) Math.sqrt(n);
        nbb = 0.725f / (float) Math.pow(n, 0.2);
        ncb = nbb;
        float achromatic = 0.0f;
        float[] weights = {2.0f, 1.0f, 0.05f};
        for (int i = 0; i < 3; i++) {
            float p = (float) Math.pow(fl * rgbD[i] * rgbW[i] / 100.0, 0.42);
            achromatic += weights[i] * 400.0f * p / (p + 27.13f);
        }
        aw = achromatic * nbb;
    }
}
