/*
 * Converts colors between packed ARGB ints and CAM16. fromInt runs an sRGB int forward through
 * linearization, XYZ, cone responses, illuminant discounting and compression to hue, chroma,
 * lightness J and UCS coordinates. toArgb runs the same chain backwards from hue, chroma and
 * lightness to ColorConverter.xyzToArgb. fromInt and fromJch always read
 * ViewingConditions.DEFAULT, while toArgb takes the conditions as an argument, so decoding with
 * the encoding conditions means passing DEFAULT. displacePoint is separate: it reads the six
 * fields as offsets, scales and angles for moving a 2D point.
 */
package privodex;

import android.graphics.Color;
import colorconversion.ColorConverter;

/**
 * Color in the CAM16 color appearance model, together with its CAM16-UCS coordinates.
 */
public final class Cam16Color {
    /**
     * When built by fromInt, hue is in degrees in [0, 360); the three UCS fields are derived from
     * lightness, chroma and hue, and toArgb reads none of them.
     */
    public float hue;
    public float chroma;
    public float lightness;
    public float ucsLightness;
    public float ucsA;
    public float ucsB;

    public Cam16Color(float hue, float chroma, float lightness, float ucsLightness, float ucsA, float ucsB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.ucsLightness = ucsLightness;
        this.ucsA = ucsA;
        this.ucsB = ucsB;
    }

    /**
     * Only the red, green and blue channels are read, so the alpha byte of argb has no effect;
     * each step feeds the next.
     */
    public static Cam16Color fromInt(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT; // default viewing conditions

        // Linearize RGB
        float r = ColorMatrices.linearized(Color.red(argb));
        float g = ColorMatrices.linearized(Color.green(argb));
        float b = ColorMatrices.linearized(Color.blue(argb));

        // convert linearized RGB to XYZ
        float x = ColorMatrices.SRGB_TO_XYZ[0][0] * r + ColorMatrices.SRGB_TO_XYZ[0][1] * g + ColorMatrices.SRGB_TO_XYZ[0][2] * b;
        float y = ColorMatrices.SRGB_TO_XYZ[1][0] * r + ColorMatrices.SRGB_TO_XYZ[1][1] * g + ColorMatrices.SRGB_TO_XYZ[1][2] * b;
        float z = ColorMatrices.SRGB_TO_XYZ[2][0] * r + ColorMatrices.SRGB_TO_XYZ[2][1] * g + ColorMatrices.SRGB_TO_XYZ[2][2] * b;

        // Convert XYZ to 'cone'/'rgb' responses (LMS)
        float lc = ColorMatrices.XYZ_TO_CAM16RGB[0][0] * x + ColorMatrices.XYZ_TO_CAM16RGB[0][1] * y + ColorMatrices.XYZ_TO_CAM16RGB[0][2] * z;
        float mc = ColorMatrices.XYZ_TO_CAM16RGB[1][0] * x + ColorMatrices.XYZ_TO_CAM16RGB[1][1] * y + ColorMatrices.XYZ_TO_CAM16RGB[1][2] * z;
        float sc = ColorMatrices.XYZ_TO_CAM16RGB[2][0] * x + ColorMatrices.XYZ_TO_CAM16RGB[2][1] * y + ColorMatrices.XYZ_TO_CAM16RGB[2][2] * z;

        // discount illuminant
        float lcd = lc * vc.rgbD[0];
        // rgbD scales each cone channel separately; toArgb divides by the same entries to undo it.
        float mcd = mc * vc.rgbD[1];
        float scd = sc * vc.rgbD[2];

        // luminance-level adaptation
        double laF = vc.fl * Math.abs(lcd) / 100.0;
        // Absolute values keep pow defined for negative responses; the sign is restored from the
        // unadapted value below.
        double maF = vc.fl * Math.abs(mcd) / 100.0;
        double saF = vc.fl * Math.abs(scd) / 100.0;
        // apply non-linear compression
        float laP = (float) Math.pow(laF, 0.42);
        float maP = (float) Math.pow(maF, 0.42);
        float saP = (float) Math.pow(saF, 0.42);
        // Each response is 400 * sign * p / (p + 27.13), so its magnitude stays below 400; p =
        // 27.13 gives exactly 200, and inverseChromaticAdaptation solves this form back for p.
        float la = 400 * Math.signum(lcd) * laP / (laP + 27.13f);
        float ma = 400 * Math.signum(mcd) * maP / (maP + 27.13f);
        float sa = 400 * Math.signum(scd) * saP / (saP + 27.13f);
        // opponent components
        float a = (float) (11d * la + (-12d * ma) + sa) / 11f;
        float bb = (float) (la + ma - sa * 2.0) / 9;

        // auxiliary components
        float uAp = (40 * la + 20 * ma + sa) / 20;
        // uAp feeds lightness through the achromatic signal, while vAp is used only in the chroma
        // denominator.
        float vAp = (20 * la + 20 * ma + 21 * sa) / 20;

        // hue
        float h = (float) Math.atan2(bb, a) * 180.0f / (float) Math.PI;
        // atan2 gives degrees in (-180, 180], so negative angles are wrapped, e.g. -90 becomes
        // 270.
        if (h < 0.0) {
            h += 360.0f;
        } else if (h >= 360.0) {
            h -= 360.0f;
        }
        float hR = h * (float) Math.PI / 180;

        // lightness
        float ac = uAp * vc.nbb;
        // J = 100 * (A / aw)^(c * z) with A = uAp * nbb; when A equals aw, J is 100, and toArgb
        // inverts this with exponent 1 / c / z.
        float jp = (float) Math.pow(ac / vc.aw, vc.z * vc.c) * 100.0f;
        Math.sqrt(jp / 100.0f); // result unused
        float awPlus4 = vc.aw + 4.0f;
        // chroma
        float t = (float) (Math.cos((h < 20.14 ? h + 360.0f : h) * Math.PI / 180.0 + 2.0) + 3.8) * 0.25f * 3846.1538f
                * vc.nc * vc.ncb * (float) Math.sqrt(a * a + bb * bb) / (vAp + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma is alpha scaled by sqrt(J / 100), so J = 0 gives chroma 0 whatever the hue.
        float c = alpha * (float) Math.sqrt(jp / 100.0);
        // Colorfulness M = fLRoot * C only drives the UCS coordinates and is not stored.
        float m = vc.fLRoot * c;
        Math.sqrt(alpha * vc.c / awPlus4); // result unused
        // M' = ln(1 + 0.0228 M) / 0.0228, since 43.85965 is 1 / 0.0228; M = 0 gives 0, putting
        // ucsA and ucsB at the origin.
        float lp = 43.85965f * (float) Math.log(1.f + 0.0228f * m);
        float ap = lp * (float) Math.cos(hR);
        float bp = lp * (float) Math.sin(hR);
        // UCS lightness is 1.7 J / (1 + 0.007 J); e.g. J = 50 gives 85 / 1.35, about 62.96.
        return new Cam16Color(h, c, jp, 1.7f * jp / (0.007f * jp + 1), ap, bp);
    }

    /**
     * Builds a color from the given J, C and h with no range checks and no ARGB round trip; only
     * the UCS fields are computed, with the same formulas as fromInt, and h is stored as given.
     */
    public static Cam16Color fromJch(float j, float c, float h) {
        ViewingConditions vc = ViewingConditions.DEFAULT; // default viewing conditions

        double jRatio = j / 100.0;
        Math.sqrt(jRatio); // result unused
        float awPlus4 = vc.aw + 4.0f;
        // m needed for scaling ap, bp
        float m = vc.fLRoot * c;
        Math.sqrt(c / (float) Math.sqrt(jRatio) * vc.c / awPlus4); // result unused
        float lp = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        double hR = h * (float) Math.PI / 180;
        float ap = lp * (float) Math.cos(hR);
        float bp = lp * (float) Math.sin(hR);
        return new Cam16Color(h, c, j, 1.7f * j / (0.007f * j + 1), ap, bp);
    }

    /**
     * Moves the point in outP by this instance's offsets, scales and rotation.
     *
     * @param xRatio         horizontal position, mapped from [0, 1] to [-1, 1]
     * @param yRatio         vertical position, mapped from [0, 1] to [-1, 1]
     * @param colorfulness   horizontal extent used for the rotation term
     * @param lightnessSpace vertical extent used for the rotation term
     * @param outP           a 2-element point, updated in place
     */
    public void displacePoint(float xRatio, float yRatio, int colorfulness, int lightnessSpace, float[] outP) {
        // Both inputs are captured before outP is overwritten, so outP[1] is computed from the
        // original second value.
        float cJ = outP[0], cM = outP[1];
        xRatio = (xRatio - 0.5f) * 2;   // -1, 1 from 0, 1
        yRatio = (yRatio - 0.5f) * 2;   // -1, 1 from 0, 1

        // lightness and ucsLightness offset the point, then hue and chroma scale the centred
        // ratios; e.g. xRatio 0.75 becomes 0.5, so sJ = cJ + lightness + hue * 0.5.
        float tJ = cJ + lightness;
        float tM = cM + ucsLightness;
        float sJ = hue * xRatio + tJ;
        float sM = chroma * yRatio + tM;

        // rotation angle and its delta
        float rAngleInRadians = (float) Math.toRadians(ucsB);
        // ucsB is the rotation angle and ucsA, also read as degrees, multiplies the whole rotated
        // term; with ucsA = 0 the point ends at (sJ, sM).
        float dAngleInRadians = (float) Math.toRadians(ucsA);
        double angle = rAngleInRadians;
        double rX = Math.sin(angle) * (-colorfulness * xRatio);
        double scaledY = lightnessSpace * yRatio;

        // At angle 0, outP[0] gains -lightnessSpace * yRatio * d and outP[1] gains colorfulness *
        // xRatio * d, where d is ucsA in radians.
        outP[0] = (float) (rX - Math.cos(angle) * scaledY) * dAngleInRadians + sJ;
        outP[1] = dAngleInRadians * (float) (Math.cos(angle) * (colorfulness * xRatio) - Math.sin(angle) * scaledY) + sM;
    }

    /**
     * Converts a color from CAM16 representation to ARGB color.
     *
     * @param viewingConditions Information about the environment where
     *                          the color was observed.
     * @return ARGB representation of color
     */
    public int toArgb(ViewingConditions viewingConditions) {
        // Chroma or lightness 0 forces alpha to 0, avoiding a division by sqrt(0); t and gamma
        // then become 0, so a = b = 0 and only the achromatic term p2 remains.
        float alpha = (chroma == 0.0 || lightness == 0.0) ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);
        // Undoes alpha = (1.64 - 0.29^n)^0.73 * t^0.9 from fromInt.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.0 / 0.9);
        float hR = hue * (float) Math.PI / 180.0f;

        float eHue = 0.25f * (float) (Math.cos(hR + 2.0) + 3.8);
        // Inverts J = 100 * (A / aw)^(c * z), and p2 then recovers A / nbb, matching uAp in
        // fromInt.
        float ac = viewingConditions.aw * (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.c / viewingConditions.z);
        float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;

        float hSin = (float) Math.sin(hR);
        float hCos = (float) Math.cos(hR);

        // gamma is the opponent magnitude solved from t, hue and p2; a and b split it along the
        // hue direction.
        float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;

        float flScale = 100.0f / viewingConditions.fl;
        // Dividing by rgbD undoes the per-channel scaling fromInt applies after the cone
        // transform.
        float rCScaled = inverseChromaticAdaptation(rA, flScale) / viewingConditions.rgbD[0];
        float gCScaled = inverseChromaticAdaptation(gA, flScale) / viewingConditions.rgbD[1];
        float bCScaled = inverseChromaticAdaptation(bA, flScale) / viewingConditions.rgbD[2];

        float x = ColorMatrices.CAM16RGB_TO_XYZ[0][0] * rCScaled + ColorMatrices.CAM16RGB_TO_XYZ[0][1] * gCScaled + ColorMatrices.CAM16RGB_TO_XYZ[0][2] * bCScaled;
        float y = ColorMatrices.CAM16RGB_TO_XYZ[1][0] * rCScaled + ColorMatrices.CAM16RGB_TO_XYZ[1][1] * gCScaled + ColorMatrices.CAM16RGB_TO_XYZ[1][2] * bCScaled;
        float z = ColorMatrices.CAM16RGB_TO_XYZ[2][0] * rCScaled + ColorMatrices.CAM16RGB_TO_XYZ[2][1] * gCScaled + ColorMatrices.CAM16RGB_TO_XYZ[2][2] * bCScaled;
        return ColorConverter.xyzToArgb(x, y, z);
    }

    /**
     * Solves 400 * p / (p + 27.13) = |adapted| for p, raises it to 1 / 0.42, rescales by 100 / fl
     * and restores the sign; above 400 the base is clamped to 0, so the channel returns 0.
     */
    private static float inverseChromaticAdaptation(float adapted, float flScale) {
        float adaptedAbs = Math.abs(adapted);
        float base = (float) Math.max(0.0, adaptedAbs * 27.13 / (400.0 - adaptedAbs));
        return Math.signum(adapted) * flScale * (float) Math.pow(base, 2.380952380952381);
    }

    /**
     * Leaves all six fields at 0.
     */
    public Cam16Color() {}

}
