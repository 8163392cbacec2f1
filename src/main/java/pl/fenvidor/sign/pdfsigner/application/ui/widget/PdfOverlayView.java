/*
 * Draws highlights, icons, signatures and button images for a PDF page's form fields, and turns
 * touches into field clicks, pan and pinch-zoom gestures, or signature strokes. Callers first
 * supply page size, field descriptions, permissions, signatures and images through setters. Each
 * overlay draw rebuilds pdfToViewMatrix from the fitted bitmap size and the page size, maps every
 * field rect into view space and records it in screenRects. onTouchEvent hit-tests those
 * screenRects, so fields become clickable only after a draw. While addingSignatureInProgress is
 * set, events skip zoom and hit-testing and go to SignatureHandlerCallback, and locked hands every
 * event to the superclass.
 */
package pl.fenvidor.sign.pdfsigner.application.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.appcompat.widget.n_2;

import androidx.dynamicanimation.animation.FlingAnimation;

import core.Unit;

import form.field.FieldType;
import form.field.FormElementId;

import app.function.OneArgFunction;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.PdfDocumentViewModel;

import resources.ResourceLoader;

import app.signature.SignaturePad;

import zoom.ZoomEngine;
import zoom.ZoomGestureHelper;

/**
 * Implements ZoomEngine.ZoomHost so the engine, created lazily in onTouchEvent, can push
 * transforms back through postTransform and switch parent interception through setInteracting.
 */
public final class PdfOverlayView extends n_2
    implements ZoomEngine.ZoomHost {
  /**
   * Page size in PDF units. When either value is null, handleSignatureTouch does nothing and
   * getDocumentPageRect returns null, while onDraw falls back to fixed defaults.
   */
  public Double pageWidth;
  public Double pageHeight;

  /**
   * Field layout keyed by id. Replacing it through setFieldsDescriptions rebuilds cachedRects;
   * entries whose rect is null are never drawn and so can never be touched.
   */
  public Map<FormElementId, FieldDesc> fieldsDescriptions;
  public Map<FormElementId, String> fieldsValues;
  public Map<FormElementId, PdfDocumentViewModel.PushButtonImage> pushButtonImages;
  public Map<FormElementId, SignaturePad> signatures;
  /**
   * Per-field permission flag. A missing map or entry counts as no permission, which hides the
   * highlight or, for signature fields, paints disabledPaint instead.
   */
  public Map<FormElementId, Boolean> permissionState;

  /**
   * When true, touch and generic motion events go to handleSignatureTouch instead of zoom handling
   * and field hit-testing.
   */
  public boolean addingSignatureInProgress;
  public SignatureHandlerCallback newSignatureHandlerCallback;
  public FieldStateChecker fieldStateChecker;
  /**
   * When true, onDraw draws nothing beyond the superclass and leaves screenRects as the previous
   * draw left them.
   */
  public boolean readOnly;
  /**
   * Checked before every other branch in both event handlers, so a locked view passes events
   * straight to the superclass.
   */
  public boolean locked;

  public kotlin.jvm.functions.Function1<? super FormElementId, kotlin.Unit> onAcroFieldClickListener;
  /**
   * Snapshot of the image matrix taken on the first handled touch; postTransform always starts
   * from a copy of it, so each transform from the engine replaces the previous one rather than
   * stacking on it.
   */
  public Matrix baseMatrix;
  /**
   * Latest transform from postTransform; onDraw applies it to pdfToViewMatrix as well, so overlays
   * follow the zoomed image.
   */
  public OneArgFunction<? super Matrix, Unit> transformListener;
  public ZoomEngine zoomEngine;
  /**
   * Field whose screen rect received the DOWN. A click fires only if the UP lands inside that same
   * rect, and a move out of it clears the field.
   */
  public FormElementId touchedField;
  public Bitmap bitmap;

  /**
   * Paints shared by every draw, colored from resources in the constructor. Highlight choice:
   * transparentPaint without a visible background, fieldPaint when not required,
   * filledRequiredPaint only when the checker reports REQUIRED_FILLED, requiredPaint otherwise.
   */
  public final Paint fieldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint requiredPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint filledRequiredPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint signaturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint disabledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint transparentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Reusable RectF per field id so onDraw can map rects without allocating; a field missing here
   * gets a fresh RectF on each draw, which is not stored back.
   */
  public final HashMap<FormElementId, RectF> cachedRects = new HashMap<>();
  /**
   * View-space rects from the last overlay draw, keyed by each description's own id; these are the
   * same objects as the cachedRects entries and are overwritten on the next draw.
   */
  public final HashMap<FormElementId, RectF> screenRects = new HashMap<>();
  /**
   * View bounds kept current by onSizeChanged and passed to ZoomEngine when it is created.
   */
  public Rect viewRect;
  /**
   * Maps PDF page coordinates (y up) to view pixels. It starts as identity and is rebuilt on each
   * overlay draw; getPdfToViewMatrix hands out copies.
   */
  public Matrix pdfToViewMatrix;

  /**
   * Signature strokes use round joins and caps at the resource line width. whitePaint uses color
   * -1, opaque white, and transparentPaint uses 0, so fields without a visible background draw
   * nothing visible.
   */
  public PdfOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.fieldPaint.setColor(context.getColor(R.color.acroFieldNormal));
    this.requiredPaint.setColor(context.getColor(R.color.acroFieldRequired));
    this.filledRequiredPaint.setColor(context.getColor(R.color.acroFieldNormal));
    this.signaturePaint.setColor(context.getColor(R.color.signature));
    this.signaturePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.signatureLineWidth));
    this.signaturePaint.setStyle(Paint.Style.STROKE);
    this.signaturePaint.setStrokeJoin(Paint.Join.ROUND);
    this.signaturePaint.setStrokeCap(Paint.Cap.ROUND);
    this.disabledPaint.setColor(context.getColor(R.color.signatureFieldDisabled));
    this.whitePaint.setColor(-1);
    this.transparentPaint.setColor(0);
    this.viewRect = new Rect();
    this.pdfToViewMatrix = new Matrix();
  }

  public final void setReadOnly(boolean it) {
    this.readOnly = it;
  }

  public final void setOnAcroFieldClickListener(kotlin.jvm.functions.Function1<? super FormElementId, kotlin.Unit> it) {
    this.onAcroFieldClickListener = it;
  }

  public final Map<FormElementId, String> getFieldsValues() {
    return this.fieldsValues;
  }

  public final void setFieldsValues(Map<FormElementId, String> it) {
    this.fieldsValues = it;
  }

  public final Map<FormElementId, PdfDocumentViewModel.PushButtonImage> getPushButtonImages() {
    return this.pushButtonImages;
  }

  public final void setPushButtonImages(Map<FormElementId, PdfDocumentViewModel.PushButtonImage> it) {
    this.pushButtonImages = it;
  }

  public final FieldStateChecker getFieldStateChecker() {
    return this.fieldStateChecker;
  }

  public final void setFieldStateChecker(FieldStateChecker it) {
    this.fieldStateChecker = it;
  }

  public final Map<FormElementId, FieldDesc> getFieldsDescriptions() {
    return this.fieldsDescriptions;
  }

  /**
   * Only cachedRects is rebuilt here; screenRects keeps the old rects, and so stays touchable,
   * until the next overlay draw.
   */
  public final void setFieldsDescriptions(Map<FormElementId, FieldDesc> it) {
    this.fieldsDescriptions = it;
    this.resetRectCache();
  }

  public final Double getPageWidth() {
    return this.pageWidth;
  }

  public final void setPageWidth(Double it) {
    this.pageWidth = it;
  }

  public final Double getPageHeight() {
    return this.pageHeight;
  }

  public final void setPageHeight(Double it) {
    this.pageHeight = it;
  }

  public final Map<FormElementId, SignaturePad> getSignatures() {
    return this.signatures;
  }

  public final void setSignatures(Map<FormElementId, SignaturePad> it) {
    this.signatures = it;
  }

  public final SignatureHandlerCallback getNewSignatureHandlerCallback() {
    return this.newSignatureHandlerCallback;
  }

  public final void setNewSignatureHandlerCallback(SignatureHandlerCallback it) {
    this.newSignatureHandlerCallback = it;
  }

  public final Map<FormElementId, Boolean> getPermissionState() {
    return this.permissionState;
  }

  public final void setPermissionState(Map<FormElementId, Boolean> it) {
    this.permissionState = it;
  }

  public final void setLocked(boolean it) {
    this.locked = it;
  }

  public final boolean getAddingSignatureInProgress() {
    return this.addingSignatureInProgress;
  }

  public final void setAddingSignatureInProgress(boolean it) {
    this.addingSignatureInProgress = it;
  }

  /**
   * Clears cachedRects and inserts one empty RectF per described id. With a null description map
   * the cache stays empty, so onDraw then allocates per field on every draw.
   */
  public final void resetRectCache() {
    this.cachedRects.clear();
    Map<FormElementId, FieldDesc> descriptions = this.fieldsDescriptions;
    if (descriptions != null) {
      for (Map.Entry<FormElementId, FieldDesc> entry : descriptions.entrySet()) {
        FormElementId id = entry.getKey();
        this.cachedRects.put(id, new RectF());
      }
    }
  }

  /**
   * Forwards touch and hover events to the signature callback. It passes view-pixel event
   * coordinates, the live pdfToViewMatrix (not a copy), the parent and this view's bounds within
   * the parent. Returns false with no callback or an unknown page size, so onGenericMotionEvent
   * falls through to the superclass. Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3
   * cancel, 7 hover move, 9 hover enter, 10 hover exit.
   */
  public final boolean handleSignatureTouch(MotionEvent event) {
    SignatureHandlerCallback callback = this.newSignatureHandlerCallback;
    if (callback != null) {
      Double pageWidthValue = this.getPageWidth();
      Float pdfWidth = pageWidthValue != null ? (float) pageWidthValue.doubleValue() : null;
      Double pageHeightValue = this.getPageHeight();
      Float pdfHeight = pageHeightValue != null ? (float) pageHeightValue.doubleValue() : null;
      // Page size must be known before anything is forwarded, although the width and height are
      // not passed on themselves.
      if (pdfWidth != null && pdfHeight != null) {
        int action = event.getAction();
        switch (action) {
          case 0:
            // Parent interception stays blocked from press until release or cancel, so a scrolling
            // parent cannot take over the stroke midway.
            callback.onPress(event.getX(), event.getY(), this.pdfToViewMatrix, this.getParent(), new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom()));
            this.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
          case 1:
            // Interception is restored before onRelease runs; the rect that onRelease returns is
            // ignored here.
            this.getParent().requestDisallowInterceptTouchEvent(false);
            callback.onRelease(event.getX(), event.getY(), this.pdfToViewMatrix, this.getParent(), new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom()));
            return true;
          case 2:
          // Hover moves are forwarded like drag moves, so a hovering pointer also reaches onMove.
          case 7:
            callback.onMove(event.getX(), event.getY(), this.pdfToViewMatrix, this.getParent(), new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom()));
            return true;
          // Cancel only restores interception; the callback is not told and the method returns
          // false.
          case 3:
            this.getParent().requestDisallowInterceptTouchEvent(false);
            break;
          // Hover enter starts a stroke the same way a press does.
          case 9:
            callback.onPress(event.getX(), event.getY(), this.pdfToViewMatrix, this.getParent(), new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom()));
            return true;
          case 10:
            callback.onHoverExit(this.getParent());
            return true;
        }

        return false;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public void postTransform(OneArgFunction<? super Matrix, Unit> listener) {
    this.transformListener = listener;
    Matrix matrix = new Matrix(this.baseMatrix);
    listener.invoke(matrix);
    this.setImageMatrix(matrix);
    this.invalidate();
  }

  @Override
  public void setInteracting(boolean isInteracting) {
    // Also called with true on every DOWN the engine sees, which keeps the parent from
    // intercepting the new gesture.
    this.getParent().requestDisallowInterceptTouchEvent(isInteracting);
  }

  public final Bitmap getBitmap() {
    return this.bitmap;
  }

  public final void setBitmap(Bitmap it) {
    this.bitmap = it;
  }

  public final Matrix getPdfToViewMatrix() {
    return new Matrix(this.pdfToViewMatrix);
  }

  /**
   * Maps the PDF corners (0, height) and (width, 0) through pdfToViewMatrix. Because the y axis is
   * flipped, they become the top-left and bottom-right view corners. Before the first overlay draw
   * the matrix is still identity, so the result is in page units with top greater than bottom.
   */
  public final RectF getDocumentPageRect() {
    Double widthValue = this.pageWidth;
    Float width = widthValue != null ? (float) widthValue.doubleValue() : null;
    Double heightValue = this.pageHeight;
    Float height = heightValue != null ? (float) heightValue.doubleValue() : null;
    if (width != null && height != null) {
      float[] pdfPoints = new float[]{0.0F, height, width, 0.0F};
      float[] viewPoints = new float[4];
      this.pdfToViewMatrix.mapPoints(viewPoints, pdfPoints);
      return new RectF(viewPoints[0], viewPoints[1], viewPoints[2], viewPoints[3]);
    } else {
      return null;
    }
  }

  @Override
  @SuppressLint({"DrawAllocation"})
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (canvas != null) {
      // Overlays need a bitmap and a writable view. The bitmap only supplies a size here; this
      // method does not draw it.
      Bitmap bitmap = this.bitmap;
      if (bitmap != null && !this.readOnly) {
        Log.d("PdfOverlayView", "View size: w=" + this.getWidth() + " h=" + this.getHeight());
        StringBuilder sizeMessage = new StringBuilder().append("Bitmap size: w=");
        Bitmap widthBitmap = this.getBitmap();
        sizeMessage.append(widthBitmap == null ? null : Integer.valueOf(widthBitmap.getWidth()))
                .append(" h=");
        Bitmap heightBitmap = this.getBitmap();
        Log.d("PdfOverlayView",
                sizeMessage.append(heightBitmap == null ? null : Integer.valueOf(heightBitmap.getHeight())).toString());

        // Scale the bitmap as large as possible without exceeding the view size
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        // Fits the bitmap inside the view. With a 1000x2000 view and a 500x700 bitmap, scale =
        // min(2, 2.857) = 2, giving 1000x1400.
        int scaledWidth = (int) (bitmap.getWidth() * scale);
        int scaledHeight = (int) (bitmap.getHeight() * scale);

        // Centers the fitted image: left = 500 - 500 = 0 and top = 1000 - 700 = 300 in that
        // example. Integer halving can leave a one-pixel offset.
        int left = getWidth() / 2 - scaledWidth / 2;
        int top = getHeight() / 2 - scaledHeight / 2;

        Log.d("PdfOverlayView", "Scaled bitmap size: w=" + scaledWidth + " h=" + scaledHeight);
        // Rebuilt from scratch on each overlay draw, so fields dropped from the description map
        // stop being touchable.
        this.screenRects.clear();
        Double pageWidthValue = this.getPageWidth();
        // A missing page size falls back to fixed defaults here, whereas handleSignatureTouch and
        // getDocumentPageRect stop.
        float pdfWidth = pageWidthValue != null ? (float) pageWidthValue.doubleValue() : 595.0F;
        Double pageHeightValue = this.getPageHeight();
        float pdfHeight = pageHeightValue != null ? (float) pageHeightValue.doubleValue() : 842.0F;
        float one = 1;
        // Pixels per PDF unit: a 500x700 page in the example gives scaleX = scaleY = 2.
        float scaleX = one / pdfWidth * scaledWidth;
        float scaleY = one / pdfHeight * scaledHeight;
        // PDF coordinates grow upwards, so the y axis is flipped and shifted to the bottom of the page
        this.pdfToViewMatrix.reset();
        this.pdfToViewMatrix.postScale(scaleX, -scaleY);
        // Puts PDF y = 0 at getHeight() - top, the bottom of the fitted image: 2000 - 300 = 1700.
        // So PDF (0, 0) maps to view (0, 1700) and (500, 700) to (1000, 300).
        this.pdfToViewMatrix.postTranslate((float) left, (float) (this.getHeight() - top));
        // Adds the zoom transform after the page mapping so overlays move with the image; before
        // the first postTransform there is no listener and the mapping stays unzoomed.
        OneArgFunction<? super Matrix, Unit> listener = this.transformListener;
        if (listener != null) {
          listener.invoke(this.pdfToViewMatrix);
        }

        Map<FormElementId, FieldDesc> descriptions = this.fieldsDescriptions;
        if (descriptions != null) {
          for (Map.Entry<FormElementId, FieldDesc> entry : descriptions.entrySet()) {
            FormElementId elementId = entry.getKey();
            FieldDesc fieldDesc = entry.getValue();
            if (fieldDesc.rect == null) {
              continue;
            }

            // A required field with no checker set counts as unfilled and gets requiredPaint; a
            // null fieldRequired counts as not required.
            Paint paint = fieldDesc.hasVisibleBackground ? (Boolean.TRUE.equals(fieldDesc.fieldRequired) ? (this.getFieldStateChecker() != null ? (this.getFieldStateChecker().getFieldState(elementId) == FieldState.REQUIRED_FILLED ? this.filledRequiredPaint : this.requiredPaint) : this.requiredPaint) : this.fieldPaint) : this.transparentPaint;
            // Reuses the cached RectF when present; the mapped result is written into it, so the
            // same object ends up shared with screenRects.
            RectF cached = this.cachedRects.get(elementId);
            if (cached == null) {
              cached = new RectF();
            }

            RectF targetRect = cached;
            // mapRect stores the bounds of the mapped corners, so the flipped y axis still yields
            // a rect with top below bottom in value.
            this.pdfToViewMatrix.mapRect(targetRect, fieldDesc.rect);
            // Keyed by the description's id rather than the map key; hit-testing in onTouchEvent
            // looks fields up by this key.
            this.screenRects.put(fieldDesc.id, targetRect);
            Map<FormElementId, Boolean> permissions = this.getPermissionState();
            boolean hasPermission;
            // Without a permission map every field is drawn as not permitted.
            if (permissions == null) {
              hasPermission = false;
            } else {
              hasPermission = Boolean.TRUE.equals(permissions.get(elementId));
            }

            FieldType fieldType = fieldDesc.fieldType;
            int typeIndex;
            // A null type becomes -1 and falls to the default branch; ordinals absent from
            // WhenMappings read 0 and reach default too.
            if (fieldType == null) {
              typeIndex = -1;
            } else {
              typeIndex = PdfOverlayView.WhenMappings.fieldTypeIndex[fieldType.ordinal()];
            }

            switch (typeIndex) {
              // Signature fields always get a background, the highlight when permitted and
              // disabledPaint otherwise, then any collected strokes scaled into the field rect.
              case 1: {
                if (hasPermission) {
                  canvas.drawRect(targetRect, paint);
                } else {
                  canvas.drawRect(targetRect, this.disabledPaint);
                }

                Map<FormElementId, SignaturePad> signatureMap = this.getSignatures();
                SignaturePad signature;
                if (signatureMap == null) {
                  signature = null;
                } else {
                  signature = signatureMap.get(elementId);
                }

                if (signature != null) {
                  Collection<?> points;
                  // Reads the points reference while holding the pad's monitor; the emptiness
                  // check below runs after that lock is released.
                  synchronized (signature) {
                    points = signature.points;
                  }

                  if (!points.isEmpty()) {
                    signature.draw(canvas, targetRect, this.signaturePaint);
                  }
                }
                break;
              }
              case 2: {
                // Check boxes get an opaque white base, the highlight on top only when permitted,
                // then the icon stretched to the field rect.
                canvas.drawRect(targetRect, this.whitePaint);
                if (hasPermission) {
                  canvas.drawRect(targetRect, paint);
                }

                FieldStateChecker checker = this.getFieldStateChecker();
                // Without a checker every check box is drawn unchecked.
                boolean checked = checker != null && checker.isChecked(elementId);

                Drawable drawable;
                if (checked) {
                  drawable = ResourceLoader.getDrawable(this.getContext(), R.drawable.ic_check_box_24);
                } else {
                  drawable = ResourceLoader.getDrawable(this.getContext(), R.drawable.ic_check_box_outline_24);
                }

                if (drawable != null) {
                  // Bounds are the field rect truncated to whole pixels; the icon is looked up
                  // again on every draw.
                  drawable.setBounds((int) targetRect.left, (int) targetRect.top, (int) targetRect.right, (int) targetRect.bottom);
                  drawable.draw(canvas);
                }
                break;
              }
              case 3: {
                // Same layering as check boxes: white base, optional highlight, then the radio
                // icon.
                canvas.drawRect(targetRect, this.whitePaint);
                if (hasPermission) {
                  canvas.drawRect(targetRect, paint);
                }

                FieldStateChecker checker = this.getFieldStateChecker();
                // Without a checker every radio button is drawn unselected.
                boolean selected = checker != null && checker.isRadioSelected(elementId);

                Drawable drawable;
                if (selected) {
                  drawable = ResourceLoader.getDrawable(this.getContext(), R.drawable.ic_radio_button_checked_24);
                } else {
                  drawable = ResourceLoader.getDrawable(this.getContext(), R.drawable.ic_radio_button_unchecked_24);
                }

                if (drawable != null) {
                  drawable.setBounds((int) targetRect.left, (int) targetRect.top, (int) targetRect.right, (int) targetRect.bottom);
                  drawable.draw(canvas);
                }
                break;
              }
              // Push buttons draw the highlight when permitted, then the button image fitted into
              // the field with its aspect ratio kept.
              case 4: {
                if (hasPermission) {
                  canvas.drawRect(targetRect, paint);
                }

                PdfDocumentViewModel.PushButtonImage pbimg = this.getPushButtonImages().get(elementId);
                if (pbimg == null) {
                  // continue here leaves the switch and moves to the next field, so a button
                  // without an image or bitmap shows only its highlight.
                  continue;
                }

                Bitmap bmp = pbimg.bitmap;
                if (bmp == null) {
                  continue;
                }

                int imgW = bmp.getWidth();
                int imgH = bmp.getHeight();

                float destW = targetRect.width();
                float destH = targetRect.height();

                // Zero-sized field rects are skipped, which also keeps the divisions below away
                // from zero.
                if (destW > 0.0F && destH > 0.0F) {
                  float srcWidthByDestHeight = (float) imgW * destH;
                  float srcHeightByDestWidth = (float) imgH * destW;

                  Rect sourceRect;
                  // Compares aspect ratios by cross-multiplying. Example: a 100x50 bitmap into a
                  // 200x200 field gives 20000 > 10000, so the else branch computes yOffset =
                  // (20000/200 - 50)/2 = 25 and source (0, -25, 100, 75), a 100x100 square
                  // centered on the image.
                  if (srcWidthByDestHeight <= srcHeightByDestWidth) {
                    // Destination is relatively wider: widen the source rect horizontally
                    int xOffset = (int) ((srcHeightByDestWidth / destH - imgW) / 2);
                    sourceRect = new Rect(-xOffset, 0, bmp.getWidth() + xOffset, bmp.getHeight());
                  } else {
                    // Destination is relatively taller: extend the source rect vertically
                    int yOffset = (int) ((srcWidthByDestHeight / destW - imgH) / 2);
                    sourceRect = new Rect(0, -yOffset, bmp.getWidth(), bmp.getHeight() + yOffset);
                  }

                  // Source and destination now share an aspect ratio up to integer rounding, so
                  // the image is scaled uniformly; the null paint uses default drawing settings.
                  canvas.drawBitmap(bmp, sourceRect, targetRect, null);
                }
                break;
              }
              // Every other type, including a null type, shows only the highlight, and only when
              // permitted.
              default:
                if (hasPermission) {
                  canvas.drawRect(targetRect, paint);
                }
                break;
            }
          }
        }
      }
    }
  }

  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public boolean onTouchEvent(MotionEvent event) {
    // Order matters: locked wins over signature capture, which wins over zoom and field handling.
    // Both early exits also skip the lazy zoom setup below.
    if (locked) return super.onTouchEvent(event);
    if (addingSignatureInProgress) return handleSignatureTouch(event);

    // The scale type is forced to MATRIX before the base matrix snapshot is taken, so the matrices
    // set in postTransform are used as given.
    if (this.getScaleType() != ImageView.ScaleType.MATRIX) {
      this.setScaleType(ImageView.ScaleType.MATRIX);
    }

    // Captured once, at the first unlocked touch outside signature capture; later layout changes
    // do not refresh it.
    if (this.baseMatrix == null) {
      this.baseMatrix = new Matrix(this.getImageMatrix());
    }

    // Created lazily from baseMatrix, viewRect and this view as host. It stays null only while
    // baseMatrix is null.
    if (this.zoomEngine == null) {
      Matrix base = this.baseMatrix;
      if (base != null) {
        Context context = this.getContext();
        this.zoomEngine = new ZoomEngine(context, base, this.viewRect, this);
      }
    }

    Boolean zoomHandled;
    ZoomEngine engine = this.zoomEngine;
    if (engine == null) {
      zoomHandled = null;
    } else {
      // The scale detector sees every event first. While a pinch is in progress, one-finger
      // panning is disarmed and its drag state dropped.
      boolean wasScaleEventHandled = engine.scaleDetector.onTouchEvent(event);

      boolean handled;
      if (engine.scaleDetector.isInProgress()) {
        ZoomGestureHelper helper = engine.gestureHelper;
        helper.enabled = false;
        helper.dragging = false;
        handled = true;
      } else {
        // Otherwise a one-finger drag is tracked: DOWN arms it at the touch point, a MOVE past
        // touchSlop decides whether to drag, and UP or CANCEL ends it with a fling.
        ZoomGestureHelper helper = engine.gestureHelper;
        boolean moveHandled;
        switch (event.getAction()) {
          case 0:
            helper.currentX = event.getX();
            helper.currentY = event.getY();
            helper.enabled = true;
            moveHandled = true;
            break;
          case 1:
            if (helper.dragging) {
              // The fling starts from the lift point; false marks a normal end, while CANCEL
              // passes true.
              helper.listener.onFlingStart(event.getX(), event.getY(), false);
            }

            helper.enabled = false;
            helper.dragging = false;
            moveHandled = true;
            break;
          case 2:
            if (helper.enabled) {
              float dx = event.getX() - helper.currentX;
              float dy = event.getY() - helper.currentY;
              // Nothing is decided until movement exceeds touchSlop on either axis; until then the
              // helper stays armed and keeps the DOWN point as reference.
              if (Math.abs(dx) > helper.touchSlop || Math.abs(dy) > helper.touchSlop) {
                // A vertical pull past the top or bottom edge is left to the parent
                boolean allowedAtTop = !(helper.edgeChecker.isAtTopEdge() && !(dy <= 0.0F) && !(Math.abs(dx) > Math.abs(dy)));
                boolean allowedAtBottom = !(helper.edgeChecker.isAtBottomEdge() && !(dy >= 0.0F) && !(Math.abs(dx) > Math.abs(dy)));
                if (allowedAtTop && allowedAtBottom) {
                  helper.dragging = true;
                  helper.enabled = false;
                  Log.d("MoveDetector", "Move detected.");
                } else {
                  // enabled stays true in this case, so later moves are tested against the slop
                  // again.
                  helper.listener.onInteractionEnd();
                  Log.d("MoveDetector", "Move not detected.");
                }
              }

              // Once dragging, the reference point follows the finger, so each later move reports
              // only the step since the previous event.
              if (helper.dragging) {
                helper.currentX = event.getX();
                helper.currentY = event.getY();
              }
              moveHandled = true;
            } else if (helper.dragging) {
              // Each drag move passes the new and previous positions to the listener, not a
              // precomputed delta.
              helper.listener.onScaleTo(event.getX(), event.getY(), helper.currentX, helper.currentY);
              helper.currentX = event.getX();
              helper.currentY = event.getY();
              moveHandled = true;
            } else {
              moveHandled = false;
            }
            break;
          case 3:
            if (helper.dragging) {
              helper.listener.onFlingStart(event.getX(), event.getY(), true);
            }

            helper.enabled = false;
            helper.dragging = false;
            moveHandled = true;
            break;
          default:
            moveHandled = false;
            break;
        }

        handled = moveHandled || wasScaleEventHandled;

        // Every DOWN stops a running fling, clears velocity history and asks the host to block
        // parent interception, so each gesture starts from rest. FlingAnimation may only be
        // cancelled on the main thread, which the looper check enforces.
        if (event.getAction() == 0) {
          FlingAnimation animation = engine.animation;
          if (animation != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
              throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
            }
            if (animation.isRunning()) {
              animation.cancel();
            }
          }

          engine.velocityTracker.clear();
          engine.host.setInteracting(true);
          handled = true;
        }

        // Velocity is fed on DOWN, MOVE and UP only, after the clear on DOWN, so a fling measures
        // just the current gesture.
        if (Arrays.asList(0, 2, 1).contains(event.getAction())) {
          engine.velocityTracker.addMovement(event);
          handled = true;
        }
      }

      // zoomHandled stays null when no engine exists, which the final return treats as not
      // handled.
      zoomHandled = handled;
    }

    // Field hit-testing runs after zoom handling on every event, so a touch on a field also feeds
    // the zoom engine.
    switch (event.getAction()) {
      case 0:
        Log.d("PdfOverlayView", "Touch event DOWN, x=" + event.getX() + " y=" + event.getY());
        // The first screen rect containing the point wins; HashMap iteration order is unspecified,
        // so which of several overlapping fields is picked is not defined.
        for (Map.Entry<FormElementId, RectF> entry : this.screenRects.entrySet()) {
          FormElementId fieldId = entry.getKey();
          RectF rect = entry.getValue();
          if (rect.contains(event.getX(), event.getY())) {
            Log.d("PdfOverlayView", "Touched acroField: " + fieldId);
            this.touchedField = fieldId;
            return true;
          }
        }
        break;
      // A click fires only when UP lands inside the rect that DOWN hit. The event is consumed
      // whenever a field was tracked, even if the finger ended outside it.
      case 1: {
        Log.d("PdfOverlayView", "Touch event UP, x=" + event.getX() + " y=" + event.getY());
        FormElementId f = this.touchedField;
        if (f != null) {
          RectF rect = this.screenRects.get(f);
          if (rect != null && rect.contains(event.getX(), event.getY())) {
            Log.d("PdfOverlayView", "Touched acroField: " + this.touchedField);
            f = this.touchedField;
            if (f != null) {
              kotlin.jvm.functions.Function1<? super FormElementId, kotlin.Unit> clickListener = this.onAcroFieldClickListener;
              if (clickListener != null) {
                clickListener.invoke(f);
              }
            }
          }

          this.touchedField = null;
          return true;
        }
        break;
      }
      // Leaving the tracked rect drops the field, so the later UP produces no click; the move is
      // consumed either way.
      case 2: {
        FormElementId f = this.touchedField;
        if (f != null) {
          RectF rect = this.screenRects.get(f);
          if (rect != null && rect.contains(event.getX(), event.getY())) {
            return true;
          }

          this.touchedField = null;
          return true;
        }
        break;
      }
      case 3:
        Log.d("PdfOverlayView", "Touch event CANCEL, x=" + event.getX() + " y=" + event.getY());
        if (this.touchedField != null) {
          this.touchedField = null;
          return true;
        }
        break;
    }

    // When no field is tracked, the event counts as handled if the zoom engine handled it, and
    // otherwise the superclass decides.
    return Boolean.TRUE.equals(zoomHandled) || super.onTouchEvent(event);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Keeps viewRect, the object handed to ZoomEngine, equal to the view's current bounds.
    this.viewRect.set(0, 0, w, h);
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event) {
    if (this.locked) {
      return super.onGenericMotionEvent(event);
    } else {
      // Generic motion events, such as hover, reach handleSignatureTouch only during signature
      // capture; if it declines, the superclass gets the event.
      return this.addingSignatureInProgress && event != null ? this.handleSignatureTouch(event) || super.onGenericMotionEvent(event) : super.onGenericMotionEvent(event);
    }
  }

  /**
   * Value holder for one field: id, type, rect in PDF page units with y up, required flag, and
   * whether a highlight is drawn. equals and hashCode cover all five values, with rect compared by
   * RectF equality, so the RectF must not change while the holder sits in a hashed collection.
   */
  public static final class FieldDesc {
    public final FormElementId id;
    public final FieldType fieldType;
    public final RectF rect;
    public final Boolean fieldRequired;
    public final boolean hasVisibleBackground;

    public FieldDesc(FormElementId id, FieldType fieldType, RectF rect, Boolean fieldRequired, boolean hasVisibleBackground) {
      this.id = id;
      this.fieldType = fieldType;
      this.rect = rect;
      this.fieldRequired = fieldRequired;
      this.hasVisibleBackground = hasVisibleBackground;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof PdfOverlayView.FieldDesc)) {
        return false;
      } else {
        PdfOverlayView.FieldDesc desc = (PdfOverlayView.FieldDesc) other;
        if (!Objects.equals(this.id, desc.id)) {
          return false;
        } else if (this.fieldType != desc.fieldType) {
          return false;
        } else if (!Objects.equals(this.rect, desc.rect)) {
          return false;
        } else if (!Objects.equals(this.fieldRequired, desc.fieldRequired)) {
          return false;
        } else {
          return this.hasVisibleBackground == desc.hasVisibleBackground;
        }
      }
    }

    @Override
    public int hashCode() {
      // Combines the same five values as equals with the usual multiplier of 31. Null type, rect
      // and flag add 0, but id is hashed directly and so must be non-null.
      int result = this.id.hashCode() * 31;
      result = (result + (this.fieldType == null ? 0 : this.fieldType.hashCode())) * 31;
      result = (result + (this.rect == null ? 0 : this.rect.hashCode())) * 31;
      result = (result + (this.fieldRequired == null ? 0 : this.fieldRequired.hashCode())) * 31;
      return result + (this.hasVisibleBackground ? 1 : 0);
    }

    @Override
    public String toString() {
      return "FieldDesc(id=" + this.id + ", fieldType=" + this.fieldType + ", rect=" + this.rect + ", fieldRequired=" + this.fieldRequired + ", hasVisibleBackground=" + this.hasVisibleBackground + ')';
    }
  }

  /**
   * Only REQUIRED_FILLED affects drawing here: for required fields it selects filledRequiredPaint
   * instead of requiredPaint.
   */
  public static enum FieldState {
    REQUIRED_FILLED,
    REQUIRED_UNFILLED,
    NOT_REQUIRED_FILLED,
    NOT_REQUIRED_UNFILLED,
    UNKNOWN
  }

  /**
   * Queried during every overlay draw, for the fill state of required fields and the checked state
   * of check boxes and radio buttons.
   */
  public interface FieldStateChecker {
    PdfOverlayView.FieldState getFieldState(FormElementId elementId);

    boolean isChecked(FormElementId elementId);

    boolean isRadioSelected(FormElementId elementId);
  }

  /**
   * Receives event coordinates in view pixels together with the live PDF-to-view matrix, the
   * parent and this view's bounds within the parent.
   */
  public interface SignatureHandlerCallback {
    void onPress(float pdfX, float pdfY, Matrix matrix, ViewParent parent, Rect rect);

    RectF onRelease(float pdfX, float pdfY, Matrix matrix, ViewParent parent, Rect rect);

    void onHoverExit(ViewParent parent);

    void onMove(float pdfX, float pdfY, Matrix matrix, ViewParent parent, Rect rect);
  }

  /** Maps field type ordinals to the drawing branches of onDraw: 1 signature, 2 check box, 3 radio button, 4 push button. */
  public static final class WhenMappings {
    /**
     * Sized to cover every FieldType ordinal; entries left at 0 fall to the default drawing
     * branch. Ordinal 6 selects signatures, 3 check boxes, 4 radio buttons and 2 push buttons.
     */
    public static final int[] fieldTypeIndex;

    static {
      int[] indices = new int[FieldType.values().length];
      indices[6] = 1;
      indices[3] = 2;
      indices[4] = 3;
      indices[2] = 4;
      fieldTypeIndex = indices;
    }
  }
}
