// Stand-in: kotlinx.coroutines.Dispatchers under the alias coroutines.CoroutineDispatchers (background = IO).
package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatchers {
    /** = Dispatchers.IO */
    public static final CoroutineDispatcher background = Dispatchers.getIO();
}
