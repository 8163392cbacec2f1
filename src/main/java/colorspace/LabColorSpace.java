/*
 * Converts between XYZ and CIE L*a*b* with D65_XYZ as reference white, clamping L to 0..100 and a,
 * b to -128..128, the same bounds minComponent and maxComponent report. Both conversions overwrite
 * and return the array they receive.
 */
package colorspace;

import kotlin.jvm.internal.Intrinsics;
import util.ActionSets;

public final class LabColorSpace extends ColorSpace {

    @Override
    public float[] xyzToLab(float[] v) {
        Intrinsics.checkNotNullParameter(v, "v");
        float[] v1 = v;
        float x = v1[0];
        float[] whitePoint = (Illuminants.D65_XYZ);
        // An input equal to D65_XYZ normalizes to 1, 1, 1.
        float x1 = x / whitePoint[0];
        float y = v1[1];
        float[] whitePoint_ = (Illuminants.D65_XYZ);
        float y1 = y / whitePoint_[1];
        float z = v1[2];
        float[] whitePoint__ = (Illuminants.D65_XYZ);
        float z1 = z / whitePoint__[2];

        // Above the threshold the cube root is taken, below it a straight line; for the D65 input
        // all three become 1, giving L 100 and a, b 0.
        float a1 = x1 > 0.008856452f ? (float)Math.pow(x1, (1.0f / 3.0f)) : x1 * 7.787037f + 0.13793103f;
        float b1 = y1 > 0.008856452f ? (float)Math.pow(y1, (1.0f / 3.0f)) : y1 * 7.787037f + 0.13793103f;

        float c1 = z1 > 0.008856452f ? (float)Math.pow(z1, (1.0f / 3.0f)) : z1 * 7.787037f + 0.13793103f;

        float x1_ = (a1 - b1) * 500.0f;
        float y1_ = (b1 - c1) * 200.0f;
        v1[0] = ActionSets.clamp(116.0f * b1 - 16.0f, 0.0f, 100.0f);
        v1[1] = ActionSets.clamp(x1_, -128.0f, 128.0f);
        v1[2] = ActionSets.clamp(y1_, -128.0f, 128.0f);
        return v1;
    }

    @Override
    public float[] labToXyz(float[] v) {
        // Clamping writes into the caller's array before converting.
        v[0] = ActionSets.clamp(v[0], 0.0f, 100.0f);
        v[1] = ActionSets.clamp(v[1], -128.0f, 128.0f);
        v[2] = ActionSets.clamp(v[2], -128.0f, 128.0f);
        float x3 = v[1] * 0.002f;
        float y3 = v[2] * 0.005f;
        float l1 = (v[0] + 16.0f) / 116;
        float a1 = l1 + x3;
        float b1 = l1 - y3;
        // Undoes the curve of xyzToLab: L 100, a 0, b 0 gives 1, 1, 1 here and so D65_XYZ back.
        float a11 = a1 > 0.20689656f ? a1 * a1 * a1 : (a1 - 0.13793103f) * 0.12841855f;
        float b11 = l1 > 0.20689656f ? l1 * l1 * l1 : (l1 - 0.13793103f) * 0.12841855f;
        float c1 = b1 > 0.20689656f ? b1 * b1 * b1 : (b1 - 0.13793103f) * 0.12841855f;
        v[0] = a11 * (Illuminants.D65_XYZ)[0];
        v[1] = b11 * (Illuminants.D65_XYZ)[1];
        v[2] = c1 * (Illuminants.D65_XYZ)[2];
        return v;
    }

    @Override
    public float minComponent(int componentIndex) {
        float value = (componentIndex == 0) ? 0.0f : -128.0f;
        return value;
    }

    @Override
    public float maxComponent(int componentIndex) {
        float value = (componentIndex == 0) ? 100.0f : 128.0f;
        return value;
    }

    public LabColorSpace(String name, int id) {

        // Reports COMPONENT_Z, so ColorTransform's COMPONENT_X checks never adapt this space.
        super(name, ColorComponents.COMPONENT_Z, id, null);
    }
}
