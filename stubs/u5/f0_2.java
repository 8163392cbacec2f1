// Stand-in: kotlinx.coroutines.CoroutineScope under its minified name u5.f0_2. Joined with the code's other
// names for CoroutineScope (coroutines./core.ActivityRetainedFactory), so one scope can be handed to all of them.
package u5;

public interface f0_2 extends kotlinx.coroutines.CoroutineScope, coroutines.ActivityRetainedFactory, core.ActivityRetainedFactory {
}
