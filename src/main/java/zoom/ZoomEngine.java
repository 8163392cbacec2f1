/*
 * Keeps a normalized viewport over the content rect and rewrites it from three inputs: pinch steps
 * from ScaleListener, pan steps that ZoomGestureHelper reports through onScaleTo, and fling frames
 * from FlingUpdateListener. All of them go through applyZoom, which scales and pans the viewport,
 * clamps it inside the margins on each axis where it fits, and posts a ViewportMatrixUpdate to the
 * host. The margins are taken once from the translation of the construction matrix. The host gets
 * setInteracting(true) when a pinch begins, and false from onScaleEnd, onInteractionEnd and
 * onFlingStart.
 */
package zoom;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;

import app.function.l_2;

import l5.m_2;

import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;


/**
 * Manages pinch-to-zoom and fling panning of the content and reports the resulting matrix
 * changes to its host.
 */
public final class ZoomEngine
        implements ZoomGestureHelper.EdgeChecker, ZoomGestureHelper.ZoomListener {

    /**
     * The current fling, if any; it is cancelled when a new fling starts or a pinch begins, so the
     * two do not compete.
     */
    public FlingAnimation animation;
    public final Rect contentRect;
    public final ZoomHost host;
    public final ScaleGestureDetector scaleDetector;
    public final ZoomGestureHelper gestureHelper;
    /**
     * Read in onFlingStart with units of 1000 ms, so the velocities are in pixels per second.
     */
    public final VelocityTracker velocityTracker;
    /** Visible part of the content in normalized (0..1) coordinates. */
    public RectF viewport;
    /** Initial matrix translation relative to the content size. */
    public float marginX;
    public float marginY;

    public ZoomEngine(Context context,
                      Matrix matrix,
                      Rect contentRect,
                      ZoomHost zoomHost) {
        Intrinsics.checkNotNullParameter(contentRect, "contentRect");
        this.contentRect = contentRect;
        this.host = zoomHost;
        ScaleListener scaleListener = new ScaleListener();
        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
        this.gestureHelper = new ZoomGestureHelper(context, this, this);
        this.velocityTracker = VelocityTracker.obtain();
        this.viewport = new RectF(0.0F, 0.0F, 1.0F, 1.0F);
        boolean empty;
        // With a zero width or height the margins would divide by zero, so they stay at 0.
        if (this.contentRect.width() != 0 && this.contentRect.height() != 0) {
            empty = false;
        } else {
            empty = true;
        }

        if (!empty) {
            float[] values = new float[9];
            matrix.getValues(values);
            // A 50 px translation on content 1000 px wide gives marginX 0.05, so a filled viewport
            // is held within [0.05, 0.95].
            this.marginX = values[Matrix.MTRANS_X] / (float) this.contentRect.width();
            float[] values2 = new float[9];
            matrix.getValues(values2);
            this.marginY = values2[Matrix.MTRANS_Y] / (float) this.contentRect.height();
        }

    }

    @Override
    public boolean isAtBottomEdge() {
        // filledY holds when the viewport height is at most 1 - 2 * marginY. With marginY 0.1, a
        // height of 0.8 gives 0.4 / 0.8 = 0.5 and counts, while a full height of 1 gives 0.4 and
        // does not. An unfilled axis always reports being at the edge.
        double ratio = (0.5 - this.marginY) / this.viewport.height();
        boolean filledY;
        if (ratio >= 0.5D) {
            filledY = true;
        } else {
            filledY = false;
        }

        boolean atEdge;
        if (!filledY || this.viewport.bottom >= 1 - this.marginY) {
            atEdge = true;
        } else {
            atEdge = false;
        }

        return atEdge;
    }

    @Override
    public boolean isAtTopEdge() {
        // Same fill test as isAtBottomEdge; when the axis is filled, the top edge is reached once
        // viewport.top is at or above the margin.
        double ratio = (0.5 - this.marginY) / this.viewport.height();
        boolean filledY;
        if (ratio >= 0.5D) {
            filledY = true;
        } else {
            filledY = false;
        }

        boolean atEdge;
        if (!filledY || this.viewport.top <= this.marginY) {
            atEdge = true;
        } else {
            atEdge = false;
        }

        return atEdge;
    }

    @Override
    public void onInteractionEnd() {
        this.host.setInteracting(false);
    }

    @Override
    public void onFlingStart(float startX, float startY, boolean skipFling) {
        this.host.setInteracting(false);
        if (!skipFling) {
            this.velocityTracker.computeCurrentVelocity(1000);
            float velocityX = this.velocityTracker.getXVelocity();
            float velocityY = this.velocityTracker.getYVelocity();
            // A zero speed starts no fling, which also keeps FlingUpdateListener from dividing by
            // zero.
            float speed = (float) Math.sqrt(velocityY * velocityY + velocityX * velocityX);
            boolean stopped;
            if (speed == 0.0F) {
                stopped = true;
            } else {
                stopped = false;
            }

            if (!stopped) {
                // These holders start at the release point, and the listener overwrites them each
                // frame to give the next step its previous point.
                m_2 prevX = new m_2();
                prevX.h = startX;
                m_2 prevY = new m_2();
                prevY.h = startY;
                if (this.animation != null) {
                    this.animation.cancel();
                }
                // The animated value starts at 0 and grows as distance along the release
                // direction, with the full speed as its start velocity.
                FlingAnimation fling = new FlingAnimation(new FloatValueHolder(0.0F));
                FlingUpdateListener updateListener = new FlingUpdateListener(startX, velocityX, speed, startY, velocityY, this, prevX, prevY);
                // The listener has to be added before the fling runs, or this throws.
                if (fling.isRunning()) {
                    throw new UnsupportedOperationException("Error: Update listeners must be added beforethe animation.");
                }
                fling.addUpdateListener(updateListener);
                fling.setStartVelocity(speed);
                // FlingAnimation may only start on the main thread; from any other thread this
                // throws AndroidRuntimeException before starting.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new AndroidRuntimeException("Animations may only be started on the main thread");
                }
                boolean running = fling.isRunning();
                if (!running && !running) {
                    fling.start();
                }
                this.animation = fling;
            }
        }

    }

    @Override
    public void onScaleTo(float focusX, float focusY, float previousX, float previousY) {
        // A scale of 1 makes applyZoom a pure pan by the distance from the previous point to the
        // focus.
        this.applyZoom(1.0F, focusX, focusY, previousX, previousY);
    }

    /**
     * scale is the ratio of the new viewport size to the old one, so values below 1 zoom in. The
     * distance from the earlier focus (previousX, previousY) to the focus pans the viewport. The
     * content rect must have a non-zero size, because positions are divided by its width and
     * height.
     */
    public final void applyZoom(float scale, float focusX, float focusY, float previousX, float previousY) {
        float newWidth = this.viewport.width() * scale;
        // Do not zoom out beyond the whole content.
        if (newWidth > 1.0F) {
            return;
        }
        float newHeight = this.viewport.height() * scale;
        // An axis is filled when the viewport fits inside the margins, using the same test as the
        // edge checks; only a filled axis pans and is clamped.
        double ratioX = (0.5 - this.marginX) / this.viewport.width();
        boolean filledY = false;
        boolean filledX;
        if (ratioX >= 0.5) {
            filledX = true;
        } else {
            filledX = false;
        }
        if ((0.5 - this.marginY) / this.viewport.height() >= 0.5) {
            filledY = true;
        }

        // Without filling an axis, scale around the centre of the content on that axis.
        if (!filledX) {
            focusX = (this.contentRect.left + this.contentRect.right) / 2.0F;
        }
        if (!filledY) {
            focusY = (this.contentRect.top + this.contentRect.bottom) / 2.0F;
        }

        // Pixel movement of the focus becomes a normalized pan scaled by the new size: moving 100
        // px on content 1000 px wide with newWidth 0.5 gives 0.05, and subtracting it below moves
        // the viewport left.
        float panX = filledX ? (focusX - previousX) / this.contentRect.width() * newWidth : 0.0F;
        float panY = filledY ? (focusY - previousY) / this.contentRect.height() * newHeight : 0.0F;
        RectF viewport = this.viewport;
        Log.d("ZoomEngine", "Filled sate : x-" + filledX + " y-" + filledY);
        float left = viewport.left;
        float one = 1;
        float shrink = one - scale;
        // Shifting the left edge by this fraction keeps the focus fixed. A full viewport [0, 1]
        // scaled by 0.5 around the centre gets relativeX 0.25 and newLeft 0.25, and becomes [0.25,
        // 0.75].
        float relativeX = (focusX - this.contentRect.left) * shrink / this.contentRect.width();
        float newLeft = viewport.width() * relativeX - panX + left;
        viewport.left = newLeft;
        float minLeft = this.marginX;
        // The left clamp runs first and the right clamp second, so the right margin wins if both
        // are crossed; after either clamp the width is still newWidth.
        viewport.left = !(newLeft >= minLeft) && filledX ? minLeft : newLeft;
        float top = viewport.top;
        float relativeY = (focusY - this.contentRect.top) * shrink / this.contentRect.height();
        float newTop = viewport.height() * relativeY - panY + top;
        viewport.top = newTop;
        float minTop = this.marginY;
        if (!(newTop >= minTop) && filledY) {
            newTop = minTop;
        }
        viewport.top = newTop;
        float right = viewport.right = viewport.left + newWidth;
        float rightMargin = this.marginX;
        if (right > one - rightMargin && filledX) {
            viewport.left = (viewport.right = one - rightMargin) - newWidth;
        }
        // The bottom bound uses minTop, which equals marginY; the vertical clamps run in the same
        // order as the horizontal ones.
        if ((viewport.bottom = newTop + newHeight) > one - minTop && filledY) {
            viewport.top = (viewport.bottom = one - minTop) - newHeight;
        }
        Log.d("ZoomEngine",
                "Scaling data: x=" + focusX + ", y=" + focusY + ", scale=" + scale + ", viewport: l=" + viewport.left
                + ", r=" + viewport.right + ", t=" + viewport.top + ", b=" + viewport.bottom + ".");
        float horizontalSum = viewport.left + viewport.right;
        float two = 2;
        // The offset of the viewport centre from 0.5 is converted to pixels: [0.5, 1] on content
        // 1000 px wide has its centre at 0.75, giving translateX 250.
        float translateX = (horizontalSum / two - 0.5F) * this.contentRect.width();
        float translateY = ((viewport.top + viewport.bottom) / two - 0.5F) * this.contentRect.height();
        // The same RectF instance is handed over, so the update reads the viewport as it is when
        // the host applies it.
        this.host.postTransform(new ViewportMatrixUpdate(viewport, translateX, translateY, this));
    }

    public interface ZoomHost {
        void setInteracting(boolean isInteracting);

        void postTransform(app.function.OneArgFunction<? super Matrix, core.Unit> mapping);
    }

    /**
     * Turns pinch events into applyZoom calls and keeps the last focus, so fingers that move
     * during a pinch also pan.
     */
    public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        public float lastFocusX;
        public float lastFocusY;

        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            Log.d("ZoomEngine", "onScale");
            // Empty content is skipped to avoid dividing by zero. Both branches return true, which
            // tells ScaleGestureDetector the event was handled, so the next span ratio is measured
            // from this event.
            if (detector != null && ZoomEngine.this.contentRect.width() != 0 && ZoomEngine.this.contentRect.height() != 0) {
                // Fingers spreading from 200 px to 250 px give 200 / 250 = 0.8, which shrinks the
                // viewport and so zooms in.
                float scale = detector.getPreviousSpan() / detector.getCurrentSpan();
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                ZoomEngine.this.applyZoom(scale, focusX, focusY, this.lastFocusX, this.lastFocusY);
                this.lastFocusX = focusX;
                this.lastFocusY = focusY;
                return true;
            } else {
                return true;
            }
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Seeding the last focus here makes the first onScale pan by zero.
            if (detector != null) {
                this.lastFocusX = detector.getFocusX();
                this.lastFocusY = detector.getFocusY();
            }

            // A running fling is stopped so it does not keep moving the viewport under the
            // fingers.
            if (ZoomEngine.this.animation != null) {
                ZoomEngine.this.animation.cancel();
            }
            ZoomEngine.this.host.setInteracting(true);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            ZoomEngine.this.host.setInteracting(false);
        }
    }
}
