// Stand-in: R8-merged static holder under the alias coroutines.CoroutineLauncher (same members as u5.h_2):
// kotlinx.coroutines.BuildersKt (launch, launch$default), kotlinx.coroutines.flow.FlowKt (asReadOnly = asStateFlow),
// net.openid.appauth.Preconditions (checkNotNull, checkNotEmpty).
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import net.openid.appauth.Preconditions;

/**
 * Static forwarders: each method passes its arguments unchanged to a single other call and returns
 * that call's result, adding no logic of its own.
 */
public final class CoroutineLauncher {
    /** = BuildersKt.launch$default */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask, Object marker) {
        return u5.h_2.r(scope, context, start, block, mask, marker);
    }

    /** = BuildersKt.launch$default */
    public static Job launch$default(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask, Object marker) {
        return u5.h_2.r(scope, context, start, block, mask, marker);
    }

    /** = FlowKt.asStateFlow */
    public static <T> flow.FlowState<T> asReadOnly(flow.MutableFlowState<T> mutableStateFlow) {
        return flow.UnsentStore.readOnly(mutableStateFlow);
    }

    /** = net.openid.appauth.Preconditions.checkNotNull(reference, errorMessage) */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /** = net.openid.appauth.Preconditions.checkNotEmpty */
    public static String checkNotEmpty(String str, Object errorMessage) {
        return Preconditions.checkNotEmpty(str, errorMessage);
    }
}
