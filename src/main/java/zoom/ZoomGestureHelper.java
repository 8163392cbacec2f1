package zoom;

import android.content.Context;

/**
 * Gesture state for zoomable content: a touch slop scaled by the screen density and the
 * callbacks it reports to.
 */
public final class ZoomGestureHelper {
    public  final ZoomListener   listener;
    public  final EdgeChecker    edgeChecker;
    public  final float          touchSlop;
    public        float          currentX;
    public        float          currentY;
    public        boolean        dragging;
    public        boolean        enabled;

    public ZoomGestureHelper(Context context, EdgeChecker edgeChecker, ZoomListener listener) {
        this.edgeChecker = edgeChecker;
        this.listener = listener;
        // 15 density-independent pixels converted to pixels.
        this.touchSlop = 15.0f * context.getResources().getDisplayMetrics().density;
        // Gestures start enabled; dragging stays false until a drag sets it.
        this.enabled = true;
    }

    public interface EdgeChecker {
        boolean isAtBottomEdge();
        boolean isAtTopEdge();
    }

    public interface ZoomListener {
        void onFlingStart(float startX, float startY, boolean skipFling);
        void onInteractionEnd();
        void onScaleTo(float focusX, float focusY, float previousX, float previousY);
    }
}
