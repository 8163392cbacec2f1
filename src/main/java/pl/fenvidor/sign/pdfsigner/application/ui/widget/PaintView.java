/*
 * Lets the user draw freehand on a bitmap supplied through setBitmap, with three tools, three
 * colors and three stroke widths. Each change of tool, color or thickness rebuilds the single
 * Paint in updatePaint, and both the touch handling and onDraw use that Paint. Pencil and eraser
 * strokes go segment by segment straight into the bitmap through bitmapCanvas. A highlighter
 * stroke is collected in path, drawn over the bitmap by onDraw, and copied into the bitmap only
 * when the finger lifts. Touches are ignored until a bitmap is set, and an optional clipping
 * rectangle limits both what is shown and what the bitmap canvas accepts.
 */
package pl.fenvidor.sign.pdfsigner.application.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import errors.SwitchFallthroughError;

public final class PaintView extends View {
    public Bitmap bitmap;
    /**
     * Canvas wrapped around bitmap and rebuilt by setBitmap. It is null whenever bitmap is null,
     * and onTouchEvent draws nothing while it is null.
     */
    public Canvas bitmapCanvas;
    public Paint paint;
    /**
     * Holds the highlighter stroke in progress. onDraw draws it over the bitmap on every frame, so
     * it stays empty for the other tools and is reset once the stroke is committed.
     */
    public Path path;
    public boolean drawing;
    /**
     * Last touch position of the current stroke. Both values are null between strokes, and a move
     * or up that arrives without them falls through to the default handling.
     */
    public Float lastX;
    public Float lastY;
    /**
     * Set on a highlighter down and cleared by the first move, so on lift it tells whether the
     * stroke was only a tap.
     */
    public PointF startPoint;
    /**
     * Limits what onDraw shows and, through clipRect on bitmapCanvas, which part of the bitmap
     * strokes can change.
     */
    public RectF clippingRect;
    public Tool tool = Tool.PENCIL;
    public PaintColor paintColor = PaintColor.BLACK;
    public Thickness thickness = Thickness.THIN;

    public PaintView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        this.path = new Path();
        this.updatePaint();
    }

    /**
     * Builds a fresh Paint instead of editing the old one, so the DST_IN transfer mode set for the
     * eraser does not stay active after switching to the pencil or highlighter. The stroke width
     * depends on tool and thickness together: for example, HIGHLIGHTER with NORMAL gives 20, while
     * PENCIL with NORMAL gives 5.
     */
    public final void updatePaint() {
        float f;
        int n;
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true); 
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        switch (this.getTool()) {
            case PENCIL: {
                switch (this.getThickness()) {
                    case THIN: {
                        f = 3.0f;
                        break;
                    }
                    case NORMAL: {
                        f = 5.0f;
                        break;
                    }
                    case THICK: {
                        f = 8.0f;
                        break;
                    }
                    default: {
                        throw new SwitchFallthroughError(1);
                    }
                }
                paint.setStrokeWidth(f);
                switch (this.getPaintColor()) {
                    case BLACK: {
                        n = -16777216;
                        break;
                    }
                    case RED: {
                        n = Color.RED;
                        break;
                    }
                    case GREEN: {
                        n = Color.GREEN;
                        break;
                    }
                    default: {
                        throw new SwitchFallthroughError(1);
                    }
                }
                paint.setColor(n);
                break;
            }
            // Uses the same width steps as the eraser, all wider than the pencil's, with colors
            // parsed from fixed color strings.
            case HIGHLIGHTER: {
                switch (this.getThickness()) {
                    case THIN: {
                        f = 12.0f;
                        break;
                    }
                    case NORMAL: {
                        f = 20.0f;
                        break;
                    }
                    case THICK: {
                        f = 32.0f;
                        break;
                    }
                    default: {
                        throw new SwitchFallthroughError(1);
                    }
                }
                paint.setStrokeWidth(f);
                switch (this.getPaintColor()) {
                    case BLACK: {
                        n = Color.parseColor("#20000000");
                        break;
                    }
                    case RED: {
                        n = Color.parseColor("#20FF0000");
                        break;
                    }
                    case GREEN: {
                        n = Color.parseColor("#2000FF00");
                        break;
                    }
                    default: {
                        throw new SwitchFallthroughError(1);
                    }
                }
                paint.setColor(n);
                break;
            }
            // The eraser ignores paintColor, and its width steps match the highlighter's.
            case ERASER: {
                switch (this.getThickness()) {
                    case THIN: {
                        f = 12.0f;
                        break;
                    }
                    case NORMAL: {
                        f = 20.0f;
                        break;
                    }
                    case THICK: {
                        f = 32.0f;
                        break;
                    }
                    default: {
                        throw new SwitchFallthroughError(1);
                    }
                }
                paint.setStrokeWidth(f);
                // transparent colour with DST_IN clears the pixels under the stroke
                paint.setColor(0);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            }
        }
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final RectF getClippingRect() {
        return this.clippingRect;
    }

    public final PaintColor getPaintColor() {
        return this.paintColor;
    }

    public final Thickness getThickness() {
        return this.thickness;
    }

    public final Tool getTool() {
        return this.tool;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip is applied before anything is drawn, so the bitmap and the live highlighter
        // path both stay inside clippingRect. The path is drawn last, so it appears above strokes
        // already committed.
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        RectF rectF = this.clippingRect;
        if (rectF != null) {
            canvas.clipRect(rectF);
        }
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
        }
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    @SuppressLint(value={"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Canvas canvas = this.bitmapCanvas;
        if (canvas == null) {
            return super.onTouchEvent(motionEvent);
        }
        float f = motionEvent.getX();
        float f2 = motionEvent.getY();
        int n = motionEvent.getAction();
        if (n != 0) {
            if (n != 1) {
                // Pencil and eraser draw each move into the bitmap as a straight segment from the
                // previous position. The highlighter only extends path; drawing the whole path
                // once on lift keeps its color from being painted twice where segments meet.
                if (n == 2 && this.lastX != null && this.lastY != null) {
                    if (this.tool == Tool.HIGHLIGHTER) {
                        this.path.lineTo(f, f2);
                        this.startPoint = null;
                    } else {
                        Float f3 = this.lastX;
                        Float f4 = this.lastY;
                        canvas.drawLine(f, f2, f3.floatValue(), f4.floatValue(), this.paint);
                    }
                    this.invalidate();
                    this.lastX = Float.valueOf(f);
                    this.lastY = Float.valueOf(f2);
                    return true;
                }
            } else if (this.lastX != null && this.lastY != null) {
                // On lift, a highlighter stroke that never moved is stored as a single dot.
                // Otherwise the collected path is copied into the bitmap and cleared, so onDraw
                // stops drawing it separately.
                if (this.tool == Tool.HIGHLIGHTER) {
                    if (this.startPoint != null) {
                        Canvas canvas2 = this.bitmapCanvas;
                        if (canvas2 != null) {
                            canvas2.drawPoint(f, f2, this.paint);
                        }
                        this.startPoint = null;
                    } else {
                        Canvas canvas3 = this.bitmapCanvas;
                        if (canvas3 != null) {
                            canvas3.drawPath(this.path, this.paint);
                        }
                        this.path.reset();
                    }
                    this.invalidate();
                }
                // Clearing the last position ends the stroke for every tool, so a stray move
                // before the next down is ignored.
                this.lastX = null;
                this.lastY = null;
                return true;
            }
        } else {
            this.drawing = true;
            // A down starts a new highlighter path. For the other tools it paints a dot right
            // away, so a tap without movement still leaves a mark.
            if (this.tool == Tool.HIGHLIGHTER) {
                this.startPoint = new PointF(f, f2);
                this.path.reset();
                this.path.moveTo(f, f2);
            } else {
                canvas.drawPoint(f, f2, this.paint);
            }
            this.invalidate();
            this.lastX = Float.valueOf(f);
            this.lastY = Float.valueOf(f2);
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * A new Canvas starts unclipped, so the current clippingRect is applied again here. Passing
     * null disables drawing until another bitmap is given.
     */
    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        Canvas canvas = this.bitmap != null ? new Canvas(this.bitmap) : null;
        this.bitmapCanvas = canvas;
        RectF rectF = this.clippingRect;
        if (rectF != null) {
            if (canvas != null) {
                canvas.clipRect(rectF);
            }
        }
    }

    /**
     * Canvas.clipRect intersects with the canvas's existing clip, so each call can only narrow
     * what bitmapCanvas accepts. Passing null clears the field used by onDraw but leaves the
     * bitmap canvas clip as it was.
     */
    public final void setClippingRect(RectF rectF) {
        this.clippingRect = rectF;
        if (rectF != null) {
            Canvas canvas = this.bitmapCanvas;
            if (canvas != null) {
                canvas.clipRect(rectF);
            }
        }
    }

    /**
     * Each setter stores its value and rebuilds the paint. A stroke already in progress continues
     * with the new paint, because moves and the highlighter commit all read this.paint.
     */
    public final void setPaintColor(PaintColor paintColor) {
        this.paintColor = paintColor;
        this.updatePaint();
    }

    public final void setThickness(Thickness thickness) {
        this.thickness = thickness;
        this.updatePaint();
    }

    public final void setTool(Tool tool) {
        this.tool = tool;
        this.updatePaint();
    }

    public static enum PaintColor {
        BLACK, RED, GREEN;

    }

    public static enum Thickness {
        THIN, NORMAL, THICK;

    }

    public static enum Tool {
        PENCIL, HIGHLIGHTER, ERASER;

    }
}
