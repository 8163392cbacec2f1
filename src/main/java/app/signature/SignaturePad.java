/*
 * Collects the points of a handwritten signature and renders them into a rectangle. draw finds the
 * bounding box of the pen-down points and picks one uniform scale that fits that box inside the
 * rectangle less a margin. It then centres the box and rebuilds the shared path from BEGIN, MOVE
 * and END points before painting it, all while holding this object's monitor.
 */
package app.signature;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.action.ActionSets;
import app.util.ToStringBuilder;
import app.geometry.CoordinateMapper;

import java.util.ArrayList;

/**
 * Element of PDF signature comprising scribble (mark).
 */
public final class SignaturePad {
    public boolean dirty;
    public final Application application;
    public final boolean hasPressure;
    /** Captured points. */
    public final ArrayList<BioPoint> points;
    /** Path used in drawing. */
    public final Path path;

    public SignaturePad(Application app, boolean hasPressure) {
        this.application = app;
        this.hasPressure = hasPressure;
        points = new ArrayList<>();
        path = new Path();
    }

    /**
     * Draw signature.
     *
     * @param canvas
     * canvas on which we draw
     * @param bounds
     * boundaries of the signature field
     * @param signPaint
     * drawing pen
     */
    public final void draw(Canvas canvas, RectF bounds, Paint signPaint) {
        // Holds this object's monitor for the whole drawing, since the path field is reset and
        // refilled on every call.
        synchronized (this) {
            Float minX = null;
            Float maxX = null;
            Float minY = null;
            Float maxY = null;
            // The margin is 5% of the field height on every side; for bounds 0,0,200,100 it is 5,
            // leaving an inner box from 5,5 to 195,95.
            float borderSize = bounds.height() * 0.05F;
            float left = bounds.left + borderSize;
            float top = bounds.top + borderSize;
            float right = bounds.right - borderSize;
            float bottom = bounds.bottom - borderSize;
            for (BioPoint point : points) {
                // Only BEGIN, END and MOVE points count toward the bounding box; hover and OTHER
                // points are ignored, so they never stretch the scale.
                if (ActionSets.listOf(new PointType[]{PointType.BEGIN, PointType.END, PointType.MOVE})
                        .contains(point.pointType)) {
                    if (minX == null || point.x < minX) {
                        minX = point.x;
                    }
                    if (maxX == null || point.x > maxX) {
                        maxX = point.x;
                    }
                    if (minY == null || point.y < minY) {
                        minY = point.y;
                    }
                    if (maxY == null || point.y > maxY) {
                        maxY = point.y;
                    }
                }
            }
            // With no drawable points the method returns before touching the path or the canvas.
            if (minX == null || minY == null || maxX == null || maxY == null) {
                return;
            }

            float signatureW = maxX - minX;
            float signatureH = maxY - minY;
            float destW = right - left;
            float destH = bottom - top;

            // A zero extent, as for a straight horizontal or vertical stroke or a single point,
            // gives a scale of 0 instead of dividing by zero.
            float scaleW = signatureW == 0.0F ? 0.0F : destW / signatureW;
            float scaleH = signatureH == 0.0F ? 0.0F : destH / signatureH;
            // the smaller non-zero scale fits the signature into the field
            float scale = scaleW;
            // With the inner box 190 by 90 and a signature 300 wide and 50 high, scaleW is about
            // 0.633 and scaleH 1.8, so 0.633 is kept; a flat stroke has scaleH 0 and keeps scaleW,
            // and if both are 0 the scale stays 0.
            if ((!(scaleW < scaleH) || scaleW == 0.0F) && scaleH != 0.0F) {
                scale = scaleH;
            }

            // Offsets centre the scaled box in the inner box; continuing the example, offsetX is
            // 100 - 150 * 0.633 = 5 and offsetY is 50 - 25 * 0.633, about 34.2, so y spans about
            // 34.2 to 65.8.
            float offsetX = ((left + right) / 2) - (signatureW / 2 * scale);
            float offsetY = ((top + bottom) / 2) - (signatureH / 2 * scale);
            path.reset();
            for (BioPoint point : points) {
                // A BEGIN point opens a new sub-path, so separate pen strokes are not joined; y is
                // mapped as (y - minY) * scale + offsetY, and x goes through
                // CoordinateMapper.scaleAndOffset with the matching arguments.
                if (point.pointType == PointType.BEGIN) {
                    path.moveTo(CoordinateMapper.scaleAndOffset(point.x, minX, scale, offsetX),
                            (point.y - minY) * scale + offsetY);
                }
                if (point.pointType == PointType.MOVE || point.pointType == PointType.END) {
                    path.lineTo(CoordinateMapper.scaleAndOffset(point.x, minX, scale, offsetX),
                            (point.y - minY) * scale + offsetY);
                }
            }
            canvas.drawPath(path, signPaint);
        }
    }

    /**
     * Single data point.
     */
    public static final class BioPoint {
        /** Type of point. */
        public final PointType pointType;
        /** Time of point capture. */
        public final long time;
        /** X position. */
        public final float x;
        /** Y position. */
        public final float y;
        /** Distance to the screen. */
        public final float distance;
        /** Pressure. */
        public final float pressure;
        /** Orientation. */
        public final float orientation;
        /** Tilt. */
        public final float tilt;

        public BioPoint(PointType pointType, long time, float x, float y, float distance, float pressure,
                float orientation, float tilt) {
            this.pointType = pointType;
            this.time = time;
            this.x = x;
            this.y = y;
            this.distance = distance;
            this.pressure = pressure;
            this.orientation = orientation;
            this.tilt = tilt;
        }

        /**
         * Every field is compared, floats by Float.compare, so NaN equals NaN and 0.0 differs from
         * -0.0, matching Float.hashCode.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BioPoint)) {
                return false;
            }
            BioPoint other = (BioPoint) o;
            if (pointType != other.pointType) {
                return false;
            }
            if (time != other.time) {
                return false;
            }
            if (Float.compare(x, other.x) != 0) {
                return false;
            }
            if (Float.compare(y, other.y) != 0) {
                return false;
            }
            if (Float.compare(distance, other.distance) != 0) {
                return false;
            }
            if (Float.compare(pressure, other.pressure) != 0) {
                return false;
            }
            if (Float.compare(orientation, other.orientation) != 0) {
                return false;
            }
            if (Float.compare(tilt, other.tilt) != 0) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // pointType.hashCode is called directly, so hashing needs a non-null type.
            int result = pointType.hashCode() * 31;
            result = (Long.hashCode(time) + result) * 31;
            result = (Float.hashCode(x) + result) * 31;
            result = (Float.hashCode(y) + result) * 31;
            result = (Float.hashCode(distance) + result) * 31;
            result = (Float.hashCode(pressure) + result) * 31;
            result = (Float.hashCode(orientation) + result) * 31;
            return Float.hashCode(tilt) + result;
        }

        @Override
        public String toString() {
            return ToStringBuilderHolder.start("BioPoint(pointType=").append(pointType).append(", time=").append(time)
                    .append(", x=").append(x).append(", y=").append(y).append(", distance=").append(distance)
                    .append(", pressure=").append(pressure).append(", orientation=").append(orientation)
                    .append(", tilt=").append(tilt).append(')').toString();
        }
    }

    /**
     * Types of signature points.
     */
    public enum PointType {
        /**
         * Only the first three types take part in drawing; the hover types and OTHER stay in the
         * list but draw skips them.
         */
        BEGIN, END, MOVE, HOVER_ENTER, HOVER_EXIT, HOVER_MOVE, OTHER
    }

    private static final class ToStringBuilderHolder {
        static StringBuilder start(String text) {
            return ToStringBuilder.start(text);
        }
    }
}
