/*
 * Static helpers that pack values into 64-bit longs, convert a packed colour to a 32-bit ARGB int
 * through a colour-space transform, and round a float into decimal text.
 */
package ui.style;

import kotlin.jvm.internal.Intrinsics;
import geometry.Linear16;
import geometry.Srgb16;

import graphics.Rgba16;

import colorspace.ColorComponents;
import colorspace.ColorSpaceSpec;
import colorspace.ColorSpaceTable;
import colorspace.ColorTransform;
import colorspace.RgbColorSpace;
import colorspace.SingleSpaceTransform;


public class ColorMath {
    public static final long shiftLowToHigh(long value) {
        Rgba16.Companion companion = Rgba16.Companion;
        // The low 32 bits move to the high half and the low half becomes zero, so 0xFF becomes
        // 0xFF00000000.
        return (value & 0xffffffffL) << 32;
    }

    public static final long packFloats(float x, float y) {
        // The bits of x fill the high 32 bits and the bits of y the low 32. Masking y keeps sign
        // extension from a negative y from overwriting x.
        long packed = (Float.floatToIntBits(y) & 0xffffffffL) | (((long) Float.floatToIntBits(x)) << 32);
        Linear16.Companion companion = Linear16.Companion;
        return packed;
    }

    public static final long packFloatsAlt(float x, float y) {
        long packed = (Float.floatToIntBits(y) & 0xffffffffL) | (((long) Float.floatToIntBits(x)) << 32);
        Srgb16.Companion companion = Srgb16.Companion;
        return packed;
    }

    public static final int toArgb(long color) {
        Rgba16.Companion companion = Rgba16.Companion;
        ColorSpaceTable table = ColorSpaceTable.INSTANCE;
        // The low 6 bits pick one of up to 64 entries in ColorSpaceTable.spaces.
        long spaceIndex = (color >> 0) & 63;
        ColorSpaceSpec colorSpace = ColorSpaceTable.spaces[(int) spaceIndex];
        if (colorSpace.isDestination()) {
            // For the destination space, the ARGB int is already stored in the top 32 bits.
            return (int) (color >>> 32);
        }
        float[] components = new float[4];
        float red = Rgba16.red(color);
        float green = Rgba16.green(color);
        float blue = Rgba16.blue(color);
        float alpha = Rgba16.alpha(color);
        components[0] = red;
        components[1] = green;
        components[2] = blue;
        components[3] = alpha;
        RgbColorSpace rgbColorSpace = ColorSpaceTable.destination;
        Intrinsics.checkNotNullParameter(rgbColorSpace, "destination");
        ColorTransform colorTransform;
        // The same space needs no conversion. Otherwise the adapted transform is used only when
        // both ids pass isSameSpace against COMPONENT_X, and the general one in every other case.
        if (colorSpace == rgbColorSpace) {
            colorTransform = new SingleSpaceTransform(colorSpace, 1);
        } else {
            long sourceId = colorSpace.id;
            ColorComponents.Companion companion2 = ColorComponents.Companion;
            ColorComponents.Companion companion3 = ColorComponents.Companion;
            long componentX = ColorComponents.COMPONENT_X;
            colorTransform = ColorComponents.isSameSpace(sourceId, componentX) && ColorComponents.isSameSpace(rgbColorSpace.id, componentX) ? new ColorTransform.AdaptedColorTransform((RgbColorSpace) colorSpace, rgbColorSpace, 0, null) : new ColorTransform(colorSpace, rgbColorSpace, 0, null);
        }
        colorTransform.transform(components);
        // Each channel becomes (int)(c times 255 plus 0.5) and is packed A, R, G, B from the top
        // byte, so 0.5 gives 127.5 plus 0.5, which is 128 (0x80).
        return (((int) ((components[3] * 255.0f) + 0.5f)) << 24) | (((int) ((components[0] * 255.0f) + 0.5f)) << 16) | (((int) ((components[1] * 255.0f) + 0.5f)) << 8) | ((int) ((components[2] * 255.0f) + 0.5f));
    }

    /**
     * Formats the value rounded to the given number of decimals; with no decimals, as an integer.
     */
    public static final String formatRounded(float value, int decimals) {
        // Negative decimals act as 0, which gives the integer form.
        int digits = Math.max(decimals, 0);
        float scale = (float) Math.pow(10.0f, digits);
        float scaled = value * scale;
        int truncated = (int) scaled;
        // Rounds half up for positive values: 1.25 with one decimal scales to 12.5 and truncates
        // to 12, giving 13 and "1.3". For negative values the difference is never at least 0.5, so
        // -1.25 gives -12 and "-1.2".
        int rounded = (int) (scaled - truncated >= 0.5f ? truncated + 1 : truncated);
        float result = rounded / scale;
        return digits > 0 ? String.valueOf(result) : String.valueOf((int) result);
    }
}
