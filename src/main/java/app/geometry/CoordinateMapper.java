package app.geometry;

/**
 * Maps a coordinate from one space into another by shifting, scaling and offsetting it.
 */
public final class CoordinateMapper {
    private CoordinateMapper() {
    }

    /**
     * (value - origin) * scale + offset: a point measured from origin, scaled and placed at offset.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }
}
