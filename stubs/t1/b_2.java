// Stand-in: androidx.dynamicanimation.animation.DynamicAnimation under its minified name t1.b_2.
package t1;

import androidx.dynamicanimation.animation.DynamicAnimation;

// DynamicAnimation cannot be subclassed outside its package (package-private constructors and
// abstract methods), so this names the real animation an update listener is called for.
public final class b_2 {
    public final DynamicAnimation<?> animation;

    public b_2(DynamicAnimation<?> animation) {
        this.animation = animation;
    }

    // Stand-in: DynamicAnimation.OnAnimationUpdateListener under its minified name t1.b_2.d_2.
    public interface d_2 extends DynamicAnimation.OnAnimationUpdateListener {
        /** onAnimationUpdate */
        void a(b_2 animation, float value, float velocity);

        @Override
        default void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
            a(new b_2(animation), value, velocity);
        }
    }
}
