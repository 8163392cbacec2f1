/*
 * Records touch and hover samples into a SignaturePad and draws the recorded strokes as straight
 * line segments. recordEvent turns each MotionEvent, including its batched historical samples,
 * into BioPoint entries holding position, time, pressure, orientation and two further axis values.
 * It appends them to the pad's point list while holding the pad's lock. onTouchEvent and
 * onGenericMotionEvent both feed recordEvent, and onDraw replays the list on every redraw; nothing
 * is recorded or drawn until setSignature supplies a pad.
 */
package pl.fenvidor.sign.pdfsigner.application.ui.widget;

import app.alrarex.ResourceIds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.ActionSets;

import app.signature.SignaturePad;
import app.signature.SignaturePad.BioPoint;

public final class SignView extends View {
    public SignaturePad signature;
    public final Paint paint;

    /**
     * Stroke width and color come from styled attributes. When no width is given, it defaults to
     * three times xdpi/160: for example, a screen with 320 xdpi gives 6 px.
     */
    public SignView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint(1);
        float f = context.getResources().getDisplayMetrics().xdpi / 160;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ResourceIds.resourceIds);
        int n = typedArray.getDimensionPixelSize(1, (int)(f * 3.0f));
        int n2 = typedArray.getColor(0, -16777216);
        typedArray.recycle();
        this.paint.setColor(n2);
        this.paint.setStrokeWidth((float)n);
    }

    /**
     * Returns false, letting the caller fall back to default handling, when there is no pad, no
     * usable pointer, or an action outside the six mapped ones.
     */
    public final boolean recordEvent(MotionEvent motionEvent) {
        SignaturePad.PointType pointType;
        SignaturePad signaturePad = this.signature;
        if (signaturePad == null) {
            return false;
        }
        Integer n3 = null;
        // When the pad reports pressure support, an event made only by fingers finds no pointer
        // and is dropped. Otherwise the first pointer is used.
        if (signaturePad.hasPressure) {
            // only a stylus pointer (tool type 2) is recorded
            int n = motionEvent.getPointerCount();
            if (n > 0) {
                int n4 = 0;
                while (true) {
                    int n5 = n4 + 1;
                    if (motionEvent.getToolType(n4) == 2) {
                        n3 = n4;
                        break;
                    }
                    if (n5 >= n) {
                        break;
                    }
                    n4 = n5;
                }
            }
        } else if (motionEvent.getPointerCount() > 0) {
            n3 = 0;
        }
        if (n3 == null) {
            return false;
        }
        int n7 = n3;
        // Any action other than the six listed, such as a second pointer going down, maps to
        // OTHER.
        switch (motionEvent.getAction()) {
            default: {
                pointType = SignaturePad.PointType.OTHER;
                break;
            }
            case 10: {
                pointType = SignaturePad.PointType.HOVER_EXIT;
                break;
            }
            case 9: {
                pointType = SignaturePad.PointType.HOVER_ENTER;
                break;
            }
            case 7: {
                pointType = SignaturePad.PointType.HOVER_MOVE;
                break;
            }
            case 2: {
                pointType = SignaturePad.PointType.MOVE;
                break;
            }
            case 1: {
                pointType = SignaturePad.PointType.END;
                break;
            }
            case 0: {
                pointType = SignaturePad.PointType.BEGIN;
            }
        }
        // Historical samples are added first, oldest first, then the current sample, all with the
        // same point type. For example, a MOVE carrying 3 history entries gives 4 points.
        ArrayList<BioPoint> arrayList = new ArrayList<BioPoint>();
        int n8 = motionEvent.getHistorySize();
        if (n8 > 0) {
            int n9 = 0;
            do {
                int n = n9 + 1;
                float f = motionEvent.getHistoricalX(n7, n9);
                float f2 = motionEvent.getHistoricalY(n7, n9);
                float f3 = motionEvent.getHistoricalAxisValue(24, n7, n9);
                long l2 = motionEvent.getHistoricalEventTime(n9);
                float f5 = motionEvent.getHistoricalPressure(n7, n9);
                float f6 = motionEvent.getHistoricalOrientation(n7, n9);
                float f7 = motionEvent.getHistoricalAxisValue(25, n7, n9);
                BioPoint bioPoint3 = new BioPoint(pointType, l2, f, f2, f3, f5, f6, f7);
                arrayList.add(bioPoint3);
                if (n >= n8) break;
                n9 = n;
            } while (true);
        }
        float f8 = motionEvent.getX(n7);
        float f9 = motionEvent.getY(n7);
        float f10 = motionEvent.getAxisValue(24, n7);
        long l = motionEvent.getEventTime();
        float f11 = motionEvent.getPressure(n7);
        float f12 = motionEvent.getOrientation(n7);
        float f13 = motionEvent.getAxisValue(25, n7);
        arrayList.add(new BioPoint(pointType, l, f8, f9, f10, f11, f12, f13));
        // The list always holds the current sample and every entry shares one type, so checking
        // the first entry is enough to reject the whole event.
        if (arrayList.get(0).pointType == SignaturePad.PointType.OTHER) return false;
        // Appends under the pad's lock, so other code synchronizing on the pad sees whole events.
        // Each BEGIN marks the pad dirty.
        synchronized (signaturePad) {
            Iterator<BioPoint> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                BioPoint bioPoint4 = iterator.next();
                signaturePad.points.add(bioPoint4);
                if (bioPoint4.pointType == SignaturePad.PointType.BEGIN) {
                    signaturePad.dirty = true;
                }
            }
        }
        this.invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        List points;
        super.onDraw(canvas);
        SignaturePad signaturePad = this.signature;
        if (signaturePad == null) {
            return;
        }
        synchronized (signaturePad) {
            points = signaturePad.points;
        }
        if (points == null) {
            return;
        }
        Iterator iterator = points.iterator();
        BioPoint bioPoint = null;
        while (iterator.hasNext()) {
            BioPoint bioPoint2 = (BioPoint)iterator.next();
            SignaturePad.PointType pointType = SignaturePad.PointType.BEGIN;
            if (!ActionSets.of(new SignaturePad.PointType[]{pointType, SignaturePad.PointType.END, SignaturePad.PointType.MOVE}).contains(bioPoint2.pointType)) continue;
            if (bioPoint2.pointType != pointType) {
                if (bioPoint != null && canvas != null) {
                    canvas.drawLine(bioPoint.x, bioPoint.y, bioPoint2.x, bioPoint2.y, this.paint);
                }
                if (bioPoint2.pointType == SignaturePad.PointType.END) {
                    // a finished stroke is not joined to the next one
                    bioPoint = null;
                    continue;
                }
            }
            bioPoint = bioPoint2;
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        if (motionEvent != null) {
            this.recordEvent(motionEvent);
        }
        return super.onGenericMotionEvent(motionEvent);
    }

    @Override
    @SuppressLint(value={"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true when the event was recorded keeps the rest of the gesture coming to this
        // view.
        if (motionEvent == null ? false : this.recordEvent(motionEvent)) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Redraws at once, so the view shows the new pad's points, or nothing when the pad is null.
     */
    public final void setSignature(SignaturePad signature) {
        this.signature = signature;
        this.invalidate();
    }
}
