// Stand-in: kotlinx.coroutines.Dispatchers under its minified name u5.o0_2 (b = IO).
package u5;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class o0_2 {
    /** = Dispatchers.IO */
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
