/*
 * Pushes observed values into the views of a PdfPageFragment; the index given at construction
 * decides the value's type. Index 0 applies a permission map to the PDF overlay and redraws it.
 * Indices 1 and 2 set the paint view's tool and color, and any other index sets its thickness.
 * Each of these three is followed by a call to updateToolSelection.
 */
package app.ui;

import android.widget.ImageView;

import java.util.Map;

import pl.fenvidor.sign.pdfsigner.application.ui.widget.PaintView;
import pl.fenvidor.sign.pdfsigner.application.ui.widget.PdfOverlayView;

public final class ViewStateConsumer implements y1.x_2 {
    /**
     * Branch selector for c; a value of another type makes the cast in that branch throw
     * ClassCastException.
     */
    public final int index;
    public final PdfPageFragment owner;

    @Override
    public final void c(Object obj) {
        switch (this.index) {
            case 0:
                PdfPageFragment pdfPageFragment0 = this.owner;
                Map map = (Map) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageFragment0, "this$0");
                PdfOverlayView pdfOverlayView = pdfPageFragment0.pdfOverlayView;
                // Both overlay reads check for an unassigned late-initialized property and throw
                // if the view was never set.
                if (pdfOverlayView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfOverlayView");
                    throw null;
                }
                pdfOverlayView.setPermissionState(map);
                ImageView overlayView = pdfPageFragment0.pdfOverlayView;
                if (overlayView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfOverlayView");
                    throw null;
                }
                // invalidate runs after the new map is set, so the overlay is redrawn with it.
                overlayView.invalidate();
                return;
            case 1:
                PdfPageFragment pdfPageFragment = this.owner;
                PaintView.Tool tool = (PaintView.Tool) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageFragment, "this$0");
                PaintView paintView = pdfPageFragment.painterView;
                if (paintView != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tool, "it");
                    paintView.setTool(tool);
                    // The selection update runs only after the tool has been applied to the paint
                    // view.
                    pdfPageFragment.updateToolSelection();
                    return;
                }
                // Reached only when painterView was never assigned; the throw null after the call
                // is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("paintView");
                throw null;
            case 2:
                PdfPageFragment pdfPageFragment2 = this.owner;
                PaintView.PaintColor paintColor = (PaintView.PaintColor) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageFragment2, "this$0");
                PaintView paintView2 = pdfPageFragment2.painterView;
                if (paintView2 != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(paintColor, "it");
                    paintView2.setPaintColor(paintColor);
                    pdfPageFragment2.updateToolSelection();
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("paintView");
                throw null;
            // Handles thickness for every index other than 0, 1 and 2, negative ones included.
            default:
                PdfPageFragment pdfPageFragment3 = this.owner;
                PaintView.Thickness thickness = (PaintView.Thickness) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPageFragment3, "this$0");
                PaintView paintView3 = pdfPageFragment3.painterView;
                if (paintView3 != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(thickness, "it");
                    paintView3.setThickness(thickness);
                    pdfPageFragment3.updateToolSelection();
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("paintView");
                throw null;
        }
    }

    public ViewStateConsumer(PdfPageFragment pdfPageFragment, int i) {
        this.index = i;
        this.owner = pdfPageFragment;
    }
}
