/*
 * Converts three-component colors between two color spaces. The base transform runs the source's
 * labToXyz, an optional per-channel white-point scale, then the target's xyzToLab; the
 * four-argument constructor first replaces any side whose components equal COMPONENT_X with a
 * D65-adapted space and builds the scale only for intent 3. AdaptedColorTransform instead
 * linearizes, applies one 3x3 matrix chosen from the two white points, and re-encodes, overwriting
 * the array it is given.
 */
package colorspace;

import kotlin.jvm.internal.Intrinsics;
import app.parcel.PackStatusChecker;
import internal.SavedStateMarker;

import java.util.Arrays;

public class ColorTransform {

    /**
     * After the four-argument constructor this may be the adaptWhitePoint result for D65 rather
     * than the space passed in.
     */
    public final ColorSpace source;

    public final ColorSpace target;

    /**
     * Per-channel multipliers applied between the two conversions, or null to skip them; the
     * seven-argument constructor always leaves it null.
     */
    public final float[] whitePointScale;

    /**
     * The matrix is fixed in the constructor, so each transform call costs only three
     * linearizations, one matrix product and three re-encodings.
     */
    public static final class AdaptedColorTransform extends ColorTransform {
        public final RgbColorSpace sourceSpace;
        public final RgbColorSpace targetSpace;
        public final float[] adaptationMatrix;

        public AdaptedColorTransform(RgbColorSpace sourceSpace, RgbColorSpace targetSpace, int intent, SavedStateMarker defaultConstructorMarker) {
            super(sourceSpace, targetSpace, sourceSpace, targetSpace,intent, null, null);

            this.sourceSpace = sourceSpace;
            this.targetSpace = targetSpace;

            float[] adaptationMatrix;
            if (PackStatusChecker.areEqual(sourceSpace.whitePoint, targetSpace.whitePoint)) {
                // Compute the adaptation matrix from the source color space to the
                // target color space. If the white points match we do not use the
                // Bradford transform and use simple XYZ >> output linear RGB instead
                float[] fromXyz = targetSpace.fromXyzMatrix;
                float[] toXyz = sourceSpace.toXyzMatrix;
                adaptationMatrix = PackStatusChecker.multiply(fromXyz, toXyz);
            } else {
                // Differing white points: any side whose white point is not D65 is routed through
                // a Bradford adaptation toward D65, so both sides are related through D65.
                float[] m1 = sourceSpace.toXyzMatrix;
                float[] m2 = targetSpace.fromXyzMatrix;
                float[] sourceWhite = sourceSpace.whitePoint.xyz();
                float[] targetWhite = targetSpace.whitePoint.xyz();
                WhitePoint d65 = Illuminants.D65;
                if (!PackStatusChecker.areEqual(sourceSpace.whitePoint, d65)) {
                    float[] bradford = ChromaticAdaptation.BRADFORD.matrix;

                    float[] t = Illuminants.D65_XYZ;

                    // A copy, so nothing chromaticAdaptation does with this argument can change
                    // the shared Illuminants.D65_XYZ.
                    float[] ret = Arrays.copyOf(t, t.length);
                    Intrinsics.checkNotNullExpressionValue(ret, "java.util.Arrays.copyOf(this, size)");

                    float[] sourceAdaptation = PackStatusChecker.chromaticAdaptation(bradford, sourceWhite, ret);

                    m1 = PackStatusChecker.multiply(sourceAdaptation, sourceSpace.toXyzMatrix);
                }

                if (!PackStatusChecker.areEqual(targetSpace.whitePoint, d65)) {

                    float[] bradford = ChromaticAdaptation.BRADFORD.matrix;

                    float[] t = Illuminants.D65_XYZ;

                    float[] ret = Arrays.copyOf(t, t.length);
                    Intrinsics.checkNotNullExpressionValue(ret, "java.util.Arrays.copyOf(this, size)");

                    float[] targetAdaptation = PackStatusChecker.chromaticAdaptation(bradford, targetWhite, ret);

                    float[] targetToXyz = PackStatusChecker.multiply(targetAdaptation, targetSpace.toXyzMatrix);

                    // The target side must map in the from-XYZ direction, so its adapted to-XYZ
                    // matrix is inverted instead of using fromXyzMatrix.
                    m2 = PackStatusChecker.invert(targetToXyz);
                }

                float[] m1Adapt = m1;
                // Intent 3 also multiplies m1 by the per-channel ratios of the unadapted source
                // and target white points.
                if (intent == 3) {
                    float[] scale =
                            new float[]{sourceWhite[0] / targetWhite[0], sourceWhite[1] / targetWhite[1], sourceWhite[2] / targetWhite[2]};
                    m1Adapt = PackStatusChecker.multiplyDiagonal(scale, m1);
                }
                adaptationMatrix = PackStatusChecker.multiply(m2, m1Adapt);
            }
            this.adaptationMatrix = adaptationMatrix;
        }

        @Override
        public float[] transform(float[] v) {
            float[] v1 = v;
            // The matrix is applied to linearized values; fromLinear then re-encodes each channel
            // for the target, all in place.
            v1[0] = (float) ((Number) sourceSpace.toLinear.invoke((double) v1[0])).doubleValue();
            v1[1] = (float) ((Number) sourceSpace.toLinear.invoke((double) v1[1])).doubleValue();
            v1[2] = (float) ((Number) sourceSpace.toLinear.invoke((double) v1[2])).doubleValue();
            PackStatusChecker.applyMatrix(adaptationMatrix, v1);

            v1[0] = (float) ((Number) targetSpace.fromLinear.invoke((double) v1[0])).doubleValue();
            v1[1] = (float) ((Number) targetSpace.fromLinear.invoke((double) v1[1])).doubleValue();
            v1[2] = (float) ((Number) targetSpace.fromLinear.invoke((double) v1[2])).doubleValue();
            return v1;
        }
    }

    /**
     * Stores transformSource and transformTarget directly with no scale, so the base transform of
     * such an instance never scales.
     */
    public ColorTransform(ColorSpace source, ColorSpace target, ColorSpace transformSource, ColorSpace transformTarget, int intent, float[] transform, SavedStateMarker defaultConstructorMarker) {
        this.source = transformSource;
        this.target = transformTarget;
        this.whitePointScale = null;
    }

    public float[] transform(float[] v) {
        // With whitePointScale {2, 1, 1}, an intermediate of {0.5, 0.4, 0.3} becomes {1.0, 0.4,
        // 0.3} before the target's xyzToLab.
        float[] lab = source.labToXyz(v);
        float[] r = whitePointScale;
        if (r != null) {

            float x = (lab[0] * r[0]);
            float[] srcD65XyzLab = lab;
            srcD65XyzLab[0] = x;

            float y = (lab[1] * r[1]);
            srcD65XyzLab[1] = y;

            float z = (lab[2] * r[2]);
            srcD65XyzLab[2] = z;
        }
        return target.xyzToLab(lab);
    }

    public ColorTransform(ColorSpace source, ColorSpace target, int intent, SavedStateMarker defaultConstructorMarker) {
        int i = 1;

        ColorComponents.Companion companion = ColorComponents.Companion;
        ColorSpace adaptedSource = source;
        // A side whose components equal COMPONENT_X is swapped for its D65-adapted space; any
        // other side is used as given.
        if (ColorComponents.isSameSpace(source.components, ColorComponents.COMPONENT_X)) {
            WhitePoint d65 = (Illuminants.D65);
            adaptedSource = PackStatusChecker.adaptWhitePoint(source, d65, null, 2);
        }
        ColorSpace adaptedTarget = target;
        if (ColorComponents.isSameSpace(target.components, ColorComponents.COMPONENT_X)) {
            WhitePoint d65 = (Illuminants.D65);
            adaptedTarget = PackStatusChecker.adaptWhitePoint(target, d65, null, 2);
        }
        float[] whitePointScale = null;
        boolean isScaleRequired = intent == 3;
        if (!isScaleRequired) {
            i = 0;
        }

        if (i != 0) {
            long components = source.components;
            long comparand = ColorComponents.COMPONENT_X;
            boolean sourceIsXyz = ColorComponents.isSameSpace(components, comparand);
            long components_ = target.components;
            long comparand_ = ColorComponents.COMPONENT_X;
            boolean targetIsXyz = ColorComponents.isSameSpace(components_, comparand_);

            boolean componentsAreSameSpace = sourceIsXyz && targetIsXyz;
            boolean bothSidesXyz = sourceIsXyz || targetIsXyz;

            // only when exactly one side matches
            if (!componentsAreSameSpace && bothSidesXyz) {

                // Exactly one side matches here, and it must be an RgbColorSpace or the cast
                // throws ClassCastException. Its own white point fills its side of the ratio and
                // D65_XYZ the other, so when only the target matches, the scale is D65_XYZ divided
                // by that RGB white point.
                ColorSpace color = !sourceIsXyz ? target : source;
                RgbColorSpace rgb = ((RgbColorSpace)color);
                float[] sourceWhite = sourceIsXyz ? rgb.whitePoint.xyz() : (Illuminants.D65_XYZ);

                float[] destinationWhite = targetIsXyz ? rgb.whitePoint.xyz() : (Illuminants.D65_XYZ);
                float[] w = new float[]{
                        sourceWhite[0] / destinationWhite[0],
                        sourceWhite[1] / destinationWhite[1],
                        sourceWhite[2] / destinationWhite[2]
                };
                whitePointScale = w;
            }
        }
        // The adapted spaces are stored, while the scale above was taken from the original source
        // and target.
        this.source = adaptedSource;
        this.target = adaptedTarget;
        this.whitePointScale = whitePointScale;
    }
}
