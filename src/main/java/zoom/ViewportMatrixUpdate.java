/*
 * Applies a viewport to a Matrix. The matrix is shifted back by the pixel offset of the viewport
 * centre, then scaled by the inverse of the viewport size around the middle of the engine's
 * content rect.
 */
package zoom;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.function.l_2;

import l5.j_2;


public final class ViewportMatrixUpdate extends j_2 implements l_2 {
    public final RectF viewport;
    public final float transX;
    public final float transY;
    public final ZoomEngine engine;

    public ViewportMatrixUpdate(RectF viewport, float transX, float transY, ZoomEngine engine) {
        super(1);
        this.viewport = viewport;
        this.transX = transX;
        this.transY = transY;
        this.engine = engine;
    }

    @Override
    public Object q(Object obj) {
        Matrix m = (Matrix) obj;
        Intrinsics.checkNotNullParameter(m, "m");
        RectF viewport3 = this.viewport;
        m.postTranslate(-this.transX, -this.transY);
        float one = 1;
        // A viewport 0.5 wide gives a factor of 2. The size is read from the engine's live
        // viewport when this runs, not when it was built.
        float scaleX = one / viewport3.width();
        float scaleY = one / viewport3.height();
        m.postScale(scaleX, scaleY, this.engine.contentRect.width() / 2.0f, this.engine.contentRect.height() / 2.0f);
        return a5.l_2.a;
    }
}
