/*
 * Turns each frame of a one-dimensional fling into a two-dimensional pan. The animated value is
 * the distance travelled, split along the direction of the release velocity. Each step is applied
 * as a scale-1 zoom from the previous point to the new one. prevX and prevY are holders shared
 * with ZoomEngine.onFlingStart that carry the last point between frames.
 */
package zoom;

import android.util.Log;

import l5.m_2;

public final class FlingUpdateListener implements t1.b_2.d_2 {
    public final float initialX;
    public final float velocityX;
    public final float speed;
    public final float initialY;
    public final float velocityY;
    public final ZoomEngine engine;
    public final m_2 prevX;
    public final m_2 prevY;

    public FlingUpdateListener(float initialX, float velocityX, float speed, float initialY, float velocityY,
                               ZoomEngine engine, m_2 prevX, m_2 prevY) {
        this.initialX = initialX;
        this.velocityX = velocityX;
        this.speed = speed;
        this.initialY = initialY;
        this.velocityY = velocityY;
        this.engine = engine;
        this.prevX = prevX;
        this.prevY = prevY;
    }

    @Override
    public final void a(t1.b_2 animation, float value, float velocity) {
        Log.d("ZoomEngine", "Animation value " + value + ".");
        // Move along the fling direction by the distance travelled so far.
        float currentX = this.velocityX * value / this.speed + this.initialX;
        // With velocities (300, 400), speed 500 and value 100, this gives an offset of (60, 80)
        // from the start point.
        float currentY = value * this.velocityY / this.speed + this.initialY;
        this.engine.applyZoom(1.0F, currentX, currentY, this.prevX.h, this.prevY.h);
        this.prevX.h = currentX;
        this.prevY.h = currentY;
    }
}
