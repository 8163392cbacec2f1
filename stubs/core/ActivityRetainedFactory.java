// Stand-in: kotlinx.coroutines.CoroutineScope under the alias core.ActivityRetainedFactory.
package core;

public interface ActivityRetainedFactory extends kotlinx.coroutines.CoroutineScope {
}
