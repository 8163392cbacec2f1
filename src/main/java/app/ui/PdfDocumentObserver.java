/*
 * Reacts to one observed value for a PdfDocumentFragment, with observerType, fixed at
 * construction, choosing the reaction. Type 0 builds the page adapter or shows a load error, and 1
 * updates the page count. Type 2 hands a downloaded file to the previous back stack entry, and 3
 * turns a signed result into navigation, an activity result or an error dialog. Types 4 and 7 to
 * 10 rebuild the menu, 5 and 6 drive the overlays of the child PdfPageFragments, and any other
 * type loads the document record. Case 1 does nothing until case 0 has created the adapter.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.PageAdapter;
import app.coroutines.Cancelled;
import app.coroutines.ClosedState;
import app.coroutines.DocumentResult;
import app.coroutines.Empty;
import app.coroutines.IntentResult;
import app.coroutines.PdfDocumentManager;
import app.coroutines.ViewResult;
import app.data.ResultPair;
import app.errors.SwitchFallthroughError;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import app.lifecycle.ValueObserver;
import app.nav.NavigationHelper;
import app.navigation.BackStackEntry;
import app.signature.FoxitPdfSession;
import app.signing.DocumentRecord;
import app.util.StreamUtils;
import utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.LinkedHashMap;

import pl.fenvidor.sign.pdfsigner.application.ui.PdfDocumentFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.widget.PaintView;
import pl.fenvidor.sign.pdfsigner.application.ui.widget.PdfOverlayView;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;

public final class PdfDocumentObserver implements ValueObserver {
    /**
     * Values 0 to 10 each have their own case; any other value falls to the default branch, which
     * expects a LinkedHashMap of document records.
     */
    public final int observerType;
    public final PdfDocumentFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int type = this.observerType;
        final PdfDocumentFragment host = this.fragment;
        switch (type) {
            case 0:
                Boolean ready = (Boolean) obj;
                // Each branch casts obj to one fixed type, so an observer must only receive values
                // of the type its observerType expects, or the cast throws ClassCastException.
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null Boolean throws from this not-null check instead of being treated as
                // false.
                Intrinsics.checkNotNullExpressionValue(ready, "it");
                if (ready.booleanValue()) {
                    FragmentManager childFragmentManager = host.m();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    LifecycleOwner viewLifecycleOwner = host.J();
                    Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
                    Intrinsics.checkNotNullExpressionValue(lifecycle, "viewLifecycleOwner.lifecycle");
                    FoxitPdfSession pagingSession = host.getViewModel().formEngine;
                    int pageCount;
                    // The count is copied once into a local; the adapter starts with it, and later
                    // counts arrive through case 1.
                    synchronized (Integer.valueOf(pagingSession.pageCount)) {
                        pageCount = pagingSession.pageCount;
                    }
                    host.pagerAdapter = new PageAdapter(childFragmentManager, lifecycle, pageCount);
                    ViewPager2 viewPager2 = host.pager;
                    // These Intrinsics throws fire when a field such as pager has not been set
                    // yet, so this branch needs the host's view to exist.
                    if (viewPager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pager");
                        throw null;
                    }
                    viewPager2.setAdapter(host.pagerAdapter);
                    // The menu is rebuilt through the activity once pages are available.
                    host.o0().invalidateOptionsMenu();
                    return;
                }
                PdfDocumentFragment.LoadErrorDialog loadErrorDialog = new PdfDocumentFragment.LoadErrorDialog();
                FragmentManager fragmentManager = host.m();
                // An open dialog under this tag is dismissed before the load error dialog is
                // shown, so the two are not on screen together.
                Fragment warningDialog = fragmentManager.findFragmentByTag("biometric_signing_disabled_warning");
                if (warningDialog instanceof DialogFragment) {
                    ((DialogFragment) warningDialog).dismiss();
                }
                loadErrorDialog.show(fragmentManager, "");
                return;
            case 1:
                Integer count = (Integer) obj;
                int zeroCount = PdfDocumentFragment.ZERO;
                Intrinsics.checkNotNullParameter(host, "this$0");
                PageAdapter pageAdapter = host.pagerAdapter;
                // Counts that arrive before case 0 has made the adapter are dropped. A null count
                // empties the pager: null gives pageCount 0, and 5 gives 5. notifyDataSetChanged
                // then rebinds all pages.
                if (pageAdapter == null) {
                    return;
                }
                pageAdapter.pageCount = count == null ? 0 : count.intValue();
                pageAdapter.notifyDataSetChanged();
                return;
            case 2:
                kotlin.Pair resultPair = (kotlin.Pair) obj;
                int zeroDownload = PdfDocumentFragment.ZERO;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null pair is ignored. Otherwise the first value and the file's absolute path
                // are stored under document_downloaded in the previous back stack entry's
                // SavedStateHandle, for that screen to read; with no previous entry nothing is
                // stored.
                if (resultPair != null) {
                    String str = (String) resultPair.getFirst();
                    File file = (File) resultPair.getSecond();
                    View view = host.layout;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                    BackStackEntry previousEntry = NavigationHelper.findController(view).getPreviousEntry();
                    SavedStateHandle savedStateHandle = previousEntry == null ? null : previousEntry.getStateHandle();
                    if (savedStateHandle == null) {
                        return;
                    }
                    savedStateHandle.set("document_downloaded", new ResultPair<>(str, file.getAbsolutePath()));
                    return;
                }
                return;
            case 3:
                File file2 = (File) obj;
                int zeroSigned = PdfDocumentFragment.ZERO;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null file shows the sign error dialog. A non-null file is not read further,
                // and the outcome comes from the document manager's state instead.
                if (file2 == null) {
                    new PdfDocumentFragment.SignErrorDialog().show(host.m(), "");
                    return;
                }
                PdfDocumentManager pdfDocumentManager = host.getViewModel().documentManager;
                ViewResult result;
                // Maps the state ordinal to a ViewResult. Ordinal 0 gives an IntentResult holding
                // a content URI for the manager's cacheFile, 1 and 2 a DocumentResult with
                // documentId, 3 ClosedState and 4 Cancelled. Any other ordinal throws
                // SwitchFallthroughError.
                switch (pdfDocumentManager.state.ordinal()) {
                    case 0:
                        try {
                            Application application = pdfDocumentManager.application;
                            File file3 = pdfDocumentManager.cacheFile;
                            // getUriForFile throws IllegalArgumentException when the file lies
                            // outside the provider's configured paths. That and any other
                            // exception become Empty, which later shows the sign error dialog.
                            Uri uri = FileProvider.getUriForFile(application, "pl.fenvidor.sign.pdfsigner.fileprovider", file3);
                            Intent intent = new Intent();
                            intent.setData(uri);
                            // The receiver may read and write the content URI.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            result = new IntentResult(intent);
                        } catch (Exception unused) {
                            Log.e("PdfDocumentFragment", "Error during obtaining uri for signed file");
                            result = Empty.instance;
                        }
                        break;
                    case 1:
                    case 2:
                        // documentId must have been set, or the uninitialized-property exception
                        // is thrown.
                        String str2 = pdfDocumentManager.documentId;
                        if (str2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("documentId");
                            throw null;
                        }
                        result = new DocumentResult(str2);
                        break;
                    case 3:
                        result = ClosedState.INSTANCE;
                        break;
                    case 4:
                        result = Cancelled.instance;
                        break;
                    default:
                        throw new SwitchFallthroughError(1);
                }
                // A DocumentResult pops back to the previous screen.
                if (result instanceof DocumentResult) {
                    View view2 = host.layout;
                    if (view2 != null) {
                        NavigationHelper.findController(view2).navigateBack();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                }
                if (result instanceof IntentResult) {
                    // -1 is Activity.RESULT_OK: the caller receives the intent with its URI and
                    // grants, and then the activity finishes.
                    host.o0().setResult(-1, ((IntentResult) result).intent);
                    host.o0().finish();
                    return;
                } else if (Intrinsics.areEqual(result, Empty.instance)) {
                    new PdfDocumentFragment.SignErrorDialog().show(host.m(), "");
                    return;
                } else {
                    // ClosedState and Cancelled lead to no action.
                    Intrinsics.areEqual(result, Cancelled.instance);
                    return;
                }
            case 4:
                Boolean enabled = (Boolean) obj;
                int zeroSignEnabled = PdfDocumentFragment.ZERO;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(enabled, "it");
                // Stored on the host first, then the menu is rebuilt through the activity.
                host.signEnabled = enabled.booleanValue();
                host.o0().invalidateOptionsMenu();
                return;
            case 5:
                Boolean adding = (Boolean) obj;
                int zeroAdding = PdfDocumentFragment.ZERO;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(adding, "it");
                boolean addingInProgress = adding.booleanValue();
                // Every PdfPageFragment held by the child fragment manager is updated, not only
                // the page in view, and each one must have its overlay view set.
                for (Fragment child : host.m().getFragments()) {
                    if (child instanceof PdfPageFragment) {
                        PdfOverlayView pdfOverlayView = ((PdfPageFragment) child).pdfOverlayView;
                        if (pdfOverlayView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdfOverlayView");
                            throw null;
                        }
                        pdfOverlayView.setAddingSignatureInProgress(addingInProgress);
                    }
                }
                return;
            case 6:
                Boolean drawingState = (Boolean) obj;
                int zeroDrawing = PdfDocumentFragment.ZERO;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullExpressionValue(drawingState, "it");
                boolean drawingEnabled = drawingState.booleanValue();
                ViewPager2 inputPager = host.pager;
                if (inputPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pager");
                    throw null;
                }
                // Swiping between pages is off while drawing and back on when drawing ends.
                inputPager.setUserInputEnabled(!drawingEnabled);
                for (Fragment pageChild : host.m().getFragments()) {
                    if (pageChild instanceof PdfPageFragment) {
                        PdfPageFragment pdfPageFragment = (PdfPageFragment) pageChild;
                        Integer pageNumber = pdfPageFragment.pageNumber;
                        ViewPager2 currentPager = host.pager;
                        if (currentPager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pager");
                            throw null;
                        }
                        // Page numbers start at 1 and pager items at 0, so item 2 matches
                        // pageNumber 3. Only the shown page changes mode, and a null pageNumber
                        // never matches.
                        int currentItem = currentPager.getCurrentItem() + 1;
                        if (pageNumber != null && pageNumber.intValue() == currentItem) {
                            PdfOverlayView pdfOverlayView2 = pdfPageFragment.pdfOverlayView;
                            if (pdfOverlayView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pdfOverlayView");
                                throw null;
                            }
                            // Entering drawing mode locks the overlay and shows the paint view,
                            // tool strip and strip background; leaving it reverses all four.
                            pdfOverlayView2.setLocked(drawingEnabled);
                            PaintView paintView = pdfPageFragment.painterView;
                            if (paintView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("paintView");
                                throw null;
                            }
                            ViewUtils.setVisible(paintView, drawingEnabled);
                            ConstraintLayout constraintLayout = pdfPageFragment.toolStripLayout;
                            if (constraintLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("toolStripConstraintLayout");
                                throw null;
                            }
                            ViewUtils.setVisible(constraintLayout, drawingEnabled);
                            View view3 = pdfPageFragment.stripBackground;
                            if (view3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stripBackgroundView");
                                throw null;
                            }
                            ViewUtils.setVisible(view3, drawingEnabled);
                            if (drawingEnabled) {
                                PaintView paintView2 = pdfPageFragment.painterView;
                                if (paintView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("paintView");
                                    throw null;
                                }
                                ViewGroup viewGroup = pdfPageFragment.toolStripLayout;
                                if (viewGroup == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("toolStripConstraintLayout");
                                    throw null;
                                }
                                float height = viewGroup.getHeight();
                                PdfOverlayView pdfOverlayView3 = pdfPageFragment.pdfOverlayView;
                                if (pdfOverlayView3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("pdfOverlayView");
                                    throw null;
                                }
                                RectF documentPageRect = pdfOverlayView3.getDocumentPageRect();
                                // The clip keeps the page rectangle but raises its top to at least
                                // the tool strip height. A top of 50 with a 120-high strip gives
                                // 120, and a top of 200 stays 200. With no page rectangle the clip
                                // is null.
                                RectF rectF = documentPageRect == null ? null : new RectF(documentPageRect.left, Float.max(height, documentPageRect.top), documentPageRect.right, documentPageRect.bottom);
                                paintView2.setClippingRect(rectF);
                                PdfDocumentViewModel pdfDocumentViewModel = pdfPageFragment.viewModel;
                                if (pdfDocumentViewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                Bitmap bitmap = pdfDocumentViewModel.bitmap;
                                // With no bitmap in the view model, a blank ARGB_8888 bitmap the
                                // size of the paint view is made, drawing is reset to false, and
                                // the bitmap is kept in the view model. An existing bitmap is
                                // handed back to the paint view instead. createBitmap throws if
                                // the paint view has zero width or height.
                                if (bitmap == null) {
                                    PaintView paintView3 = pdfPageFragment.painterView;
                                    if (paintView3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("paintView");
                                        throw null;
                                    }
                                    paintView3.setBitmap(Bitmap.createBitmap(paintView3.getWidth(), paintView3.getHeight(), Bitmap.Config.ARGB_8888));
                                    paintView3.drawing = false;
                                    Bitmap bitmap2 = paintView3.bitmap;
                                    Intrinsics.checkNotNull(bitmap2);
                                    pdfDocumentViewModel.bitmap = bitmap2;
                                } else {
                                    PaintView paintView4 = pdfPageFragment.painterView;
                                    if (paintView4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("paintView");
                                        throw null;
                                    }
                                    paintView4.setBitmap(bitmap);
                                }
                                // 14 is SCREEN_ORIENTATION_LOCKED, which holds the current
                                // orientation while drawing; the -1 further down,
                                // SCREEN_ORIENTATION_UNSPECIFIED, releases it.
                                pdfPageFragment.requireActivity().setRequestedOrientation(14);
                            } else {
                                PaintView paintView5 = pdfPageFragment.painterView;
                                if (paintView5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("paintView");
                                    throw null;
                                }
                                // The drawing is sent to the form engine only if paintView.drawing
                                // is true, the page number is known and the view model still holds
                                // a bitmap.
                                if (paintView5.drawing) {
                                    Number number = pdfPageFragment.pageNumber;
                                    if (number != null) {
                                        int pageIndex = number.intValue();
                                        PdfDocumentViewModel pdfDocumentViewModel2 = pdfPageFragment.viewModel;
                                        if (pdfDocumentViewModel2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                        PdfOverlayView pdfOverlayView4 = pdfPageFragment.pdfOverlayView;
                                        if (pdfOverlayView4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("pdfOverlayView");
                                            throw null;
                                        }
                                        Matrix pdfToViewMatrix = pdfOverlayView4.getPdfToViewMatrix();
                                        Intrinsics.checkNotNullParameter(pdfToViewMatrix, "pdfToViewMatrix");
                                        Bitmap bitmap3 = pdfDocumentViewModel2.bitmap;
                                        if (bitmap3 != null) {
                                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                            try {
                                                // PNG is lossless, so the quality value 100 has no
                                                // effect; the bytes go to an in-memory stream.
                                                bitmap3.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                                byteArrayOutputStream.flush();
                                            } catch (Throwable th) {
                                                try {
                                                    // On failure the stream is closed with the throwable
                                                    // passed along, and the throwable is rethrown
                                                    // unchanged.
                                                    throw sneakyThrow(th);
                                                } finally {
                                                    StreamUtils.closeFinally(byteArrayOutputStream, th);
                                                }
                                            }
                                            StreamUtils.closeFinally(byteArrayOutputStream, null);
                                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                                            Matrix matrix = new Matrix();
                                            // The inverse of pdfToViewMatrix maps view pixels back
                                            // to PDF coordinates; a matrix that cannot be inverted
                                            // sends nothing and the drawing is dropped. The bitmap
                                            // corners (0, 0) and (width, height) become the image
                                            // rectangle. For example, a 1080 by 1600 bitmap under
                                            // a matrix that only scales by 2 maps to (0, 0, 540,
                                            // 800).
                                            if (pdfToViewMatrix.invert(matrix)) {
                                                float[] corners = {0.0f, 0.0f, bitmap3.getWidth(), bitmap3.getHeight()};
                                                float[] mappedCorners = new float[4];
                                                matrix.mapPoints(mappedCorners, corners);
                                                RectF imageRect = new RectF(mappedCorners[0], mappedCorners[1], mappedCorners[2], mappedCorners[3]);
                                                FoxitPdfSession formEngine = pdfDocumentViewModel2.formEngine;
                                                Intrinsics.checkNotNullExpressionValue(byteArray, "bmpBytes");
                                                // The insert is queued on the form engine's worker
                                                // Handler with a fresh message id, so it runs on
                                                // that handler's thread, not here. The page number,
                                                // rectangle and PNG bytes travel as the message
                                                // object.
                                                Message message = Message.obtain(formEngine.getWorker(), formEngine.nextMessageId(), 10, 0, new FoxitPdfSession.ImageInsertData(pageIndex, imageRect, byteArray));
                                                formEngine.getWorker().sendMessage(message);
                                            }
                                        }
                                    }
                                }
                                PdfDocumentViewModel pdfDocumentViewModel3 = pdfPageFragment.viewModel;
                                if (pdfDocumentViewModel3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                // Cleared only after the bitmap has been read, so the next drawing
                                // session starts from a new blank bitmap.
                                pdfDocumentViewModel3.bitmap = null;
                                PaintView paintView6 = pdfPageFragment.painterView;
                                if (paintView6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("paintView");
                                    throw null;
                                }
                                paintView6.setBitmap(null);
                                pdfPageFragment.requireActivity().setRequestedOrientation(-1);
                            }
                        }
                    }
                }
                return;
            case 7:
                Boolean firstMenuState = (Boolean) obj;
                int zeroMenuFirst = PdfDocumentFragment.ZERO;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Cases 7 to 10 ignore the value and only rebuild the menu.
                host.o0().invalidateOptionsMenu();
                return;
            case 8:
                Boolean secondMenuState = (Boolean) obj;
                int zeroMenuSecond = PdfDocumentFragment.ZERO;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.o0().invalidateOptionsMenu();
                return;
            case 9:
                Boolean thirdMenuState = (Boolean) obj;
                int zeroMenuThird = PdfDocumentFragment.ZERO;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.o0().invalidateOptionsMenu();
                return;
            case 10:
                Boolean fourthMenuState = (Boolean) obj;
                int zeroMenuFourth = PdfDocumentFragment.ZERO;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.o0().invalidateOptionsMenu();
                return;
            default:
                LinkedHashMap linkedHashMap = (LinkedHashMap) obj;
                int zeroDocuments = PdfDocumentFragment.ZERO;
                Intrinsics.checkNotNullParameter(host, "this$0");
                PdfDocumentManager pdfDocumentManager2 = host.getViewModel().documentManager;
                // Acts only until a document has loaded; loaded is set before loadDocument, so
                // later map emissions are ignored. A null map, or one without a record for
                // documentId, leaves the manager unloaded until a later emission contains that
                // record.
                if (!pdfDocumentManager2.loaded) {
                    DocumentRecord documentRecord;
                    if (linkedHashMap == null) {
                        documentRecord = null;
                    } else {
                        String str3 = pdfDocumentManager2.documentId;
                        if (str3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("documentId");
                            throw null;
                        }
                        documentRecord = (DocumentRecord) linkedHashMap.get(str3);
                    }
                    if (documentRecord != null) {
                        pdfDocumentManager2.loaded = true;
                        pdfDocumentManager2.document = documentRecord;
                        pdfDocumentManager2.loadDocument();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public PdfDocumentObserver(PdfDocumentFragment pdfDocumentFragment, int type) {
        this.observerType = type;
        this.fragment = pdfDocumentFragment;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure leaves the cast to T unchecked at run time, so the original throwable is
        // thrown as is; the RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
