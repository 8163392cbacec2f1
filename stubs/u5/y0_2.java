// Stand-in: kotlinx.coroutines.GlobalScope under its minified name u5.y0_2 (h = INSTANCE); hands its
// context on to GlobalScope.INSTANCE.
package u5;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.GlobalScope;

public final class y0_2 implements f0_2 {
    /** = GlobalScope.INSTANCE */
    public static final y0_2 h = new y0_2();

    private y0_2() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return GlobalScope.INSTANCE.getCoroutineContext();
    }
}
