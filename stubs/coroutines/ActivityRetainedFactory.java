// Stand-in: kotlinx.coroutines.CoroutineScope under the alias coroutines.ActivityRetainedFactory.
package coroutines;

public interface ActivityRetainedFactory extends kotlinx.coroutines.CoroutineScope {
}
