/*
 * Single click listener for the PDF page's painting toolbar; the action code given at construction
 * picks what a click writes into the page fragment's PdfDocumentViewModel. Most codes set one
 * LiveData value for the tool, colour or thickness. One code resets the signing flags and
 * refreshes the four enablement states, and another replaces the drawing with a blank bitmap and
 * shares it with the view model. Every branch first reads the fragment's viewModel and throws
 * UninitializedPropertyAccessException if it is still unset.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import pl.fenvidor.sign.pdfsigner.application.ui.widget.PaintView;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

public final class PdfPaintToolbarListener
        implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 pencil, 1 red, 2 reset signing flags, 3 clear drawing, 4
     * highlighter, 5 eraser, 6 and 7 thin, 8 and 9 normal, 10 thick, 11 black, and any other value
     * green.
     */
    public final int action;
    /**
     * The page fragment whose viewModel and painterView each click reads at click time, not at
     * construction.
     */
    public final PdfPageFragment fragment;

    /**
     * Nothing is cached between clicks; each branch looks up the view model again, so a view model
     * assigned after construction is still used.
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                PdfPageFragment this$0 = this.fragment;
                // Throws if the stored fragment is null, before the view model is accessed.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel = this$0.viewModel;
                // Each branch repeats this check, so the thrown message always names viewModel
                // when the view model is missing.
                if (pdfDocumentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // setValue on LiveData must run on the main thread, which holds for click
                // callbacks.
                pdfDocumentViewModel.paintTool.setValue(PaintView.Tool.PENCIL);
                break;
            }
            case 1: {
                PdfPageFragment this$02 = this.fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel2 = this$02.viewModel;
                if (pdfDocumentViewModel2 != null) {
                    // Colour codes 1, 11 and the default all write paintColor, independent of the
                    // chosen tool and thickness.
                    pdfDocumentViewModel2.paintColor.setValue(PaintView.PaintColor.RED);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 2: {
                PdfPageFragment this$03 = this.fragment;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel3 = this$03.viewModel;
                if (pdfDocumentViewModel3 != null) {
                    // FALSE goes to both canSignLive and isHinted before the four update
                    // calls. Keep the updates after them so they see the changed flags.
                    MutableLiveData<Boolean> canSignLive = pdfDocumentViewModel3.canSignLive;
                    Boolean value = Boolean.FALSE;
                    canSignLive.setValue(value);
                    pdfDocumentViewModel3.isHinted.setValue(value);
                    pdfDocumentViewModel3.updateSaveEnabled();
                    pdfDocumentViewModel3.updateSignEnabled();
                    pdfDocumentViewModel3.updateRemoveEnabled();
                    pdfDocumentViewModel3.updateSubmitEnabled();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            // Clears the drawing by giving the paint view a fresh bitmap of its current size; a
            // new ARGB_8888 bitmap starts fully transparent.
            case 3: {
                PdfPageFragment this$04 = this.fragment;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel4 = this$04.viewModel;
                if (pdfDocumentViewModel4 != null) {
                    // painterView is read only after the view model check, so an unset view model
                    // is reported first.
                    PaintView paintView = this$04.painterView;
                    if (paintView != null) {
                        int width = paintView.getWidth();
                        int height = paintView.getHeight();
                        // Bitmap.createBitmap throws IllegalArgumentException when the width or
                        // height is 0, so this branch needs the paint view to have been laid out.
                        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        paintView.setBitmap(createBitmap);
                        // drawing is reset and invalidate requests a redraw, so the view repaints
                        // with the blank bitmap.
                        paintView.drawing = false;
                        paintView.invalidate();
                        // The view model gets the bitmap read back from the view after setBitmap,
                        // so both hold the same object; checkNotNull throws if the view left it
                        // null.
                        Bitmap bitmap = paintView.bitmap;
                        Intrinsics.checkNotNull(bitmap);
                        // The view model's previous bitmap reference is replaced, not merged.
                        pdfDocumentViewModel4.bitmap = bitmap;
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("paintView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 4: {
                PdfPageFragment this$05 = this.fragment;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel5 = this$05.viewModel;
                if (pdfDocumentViewModel5 != null) {
                    // Tool codes 0, 4 and 5 all write paintTool, so the last click wins.
                    pdfDocumentViewModel5.paintTool.setValue(PaintView.Tool.HIGHLIGHTER);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 5: {
                PdfPageFragment this$06 = this.fragment;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel6 = this$06.viewModel;
                if (pdfDocumentViewModel6 != null) {
                    pdfDocumentViewModel6.paintTool.setValue(PaintView.Tool.ERASER);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 6: {
                PdfPageFragment this$07 = this.fragment;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel7 = this$07.viewModel;
                if (pdfDocumentViewModel7 != null) {
                    // Codes 6 and 7 both select THIN, just as 8 and 9 both select NORMAL, so
                    // either code of a pair has the same effect.
                    pdfDocumentViewModel7.paintThickness.setValue(PaintView.Thickness.THIN);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 7: {
                PdfPageFragment this$08 = this.fragment;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel8 = this$08.viewModel;
                if (pdfDocumentViewModel8 != null) {
                    pdfDocumentViewModel8.paintThickness.setValue(PaintView.Thickness.THIN);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 8: {
                PdfPageFragment this$09 = this.fragment;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel9 = this$09.viewModel;
                if (pdfDocumentViewModel9 != null) {
                    pdfDocumentViewModel9.paintThickness.setValue(PaintView.Thickness.NORMAL);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 9: {
                PdfPageFragment this$010 = this.fragment;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel10 = this$010.viewModel;
                if (pdfDocumentViewModel10 != null) {
                    pdfDocumentViewModel10.paintThickness.setValue(PaintView.Thickness.NORMAL);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 10: {
                PdfPageFragment this$011 = this.fragment;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel11 = this$011.viewModel;
                if (pdfDocumentViewModel11 != null) {
                    // THICK can be reached only through code 10.
                    pdfDocumentViewModel11.paintThickness.setValue(PaintView.Thickness.THICK);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 11: {
                PdfPageFragment this$012 = this.fragment;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel12 = this$012.viewModel;
                if (pdfDocumentViewModel12 != null) {
                    pdfDocumentViewModel12.paintColor.setValue(PaintView.PaintColor.BLACK);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            // Any code not listed above, negative ones included, sets GREEN.
            default: {
                PdfPageFragment this$013 = this.fragment;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                PdfDocumentViewModel pdfDocumentViewModel13 = this$013.viewModel;
                if (pdfDocumentViewModel13 != null) {
                    pdfDocumentViewModel13.paintColor.setValue(PaintView.PaintColor.GREEN);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }

    /**
     * Stores both values without checks; the action is examined only when a click arrives.
     */
    public PdfPaintToolbarListener(PdfPageFragment pdfPageFragment, int n) {
        this.action = n;
        this.fragment = pdfPageFragment;
    }
}
