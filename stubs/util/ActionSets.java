// Stand-in: kotlin.ranges.RangesKt under the alias util.ActionSets (clamp = coerceIn).
package util;

import kotlin.ranges.RangesKt;

public final class ActionSets {
    /** = coerceIn(value, minimumValue, maximumValue) */
    public static float clamp(float value, float minimumValue, float maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
