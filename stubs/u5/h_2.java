// Stand-in: R8-merged static holder u5.h_2. Each member hands on to the library it comes from:
// kotlinx.coroutines.BuildersKt (r), kotlinx.coroutines.flow.FlowKt (c), net.openid.appauth.Preconditions (g, h, i),
// net.lingala.zip4j.util.Zip4jUtil (p), org.bouncycastle.asn1.x500.style.IETFUtils (j).
package u5;

import java.lang.reflect.Method;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import net.lingala.zip4j.util.Zip4jUtil;
import net.openid.appauth.Preconditions;

public final class h_2 {
    /** = BuildersKt.launch$default(scope, context, start, block, mask, marker) */
    public static Job r(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask, Object marker) {
        // The start mode arrives as an ordinal, not as a CoroutineStart as in BuildersKt. With
        // mask bit 2 set it goes in as null and launch$default uses DEFAULT; otherwise 0 gives
        // values()[0], which is DEFAULT, and an index past the enum throws
        // ArrayIndexOutOfBoundsException.
        CoroutineStart coroutineStart = (mask & 2) != 0 ? null : CoroutineStart.values()[start];
        try {
            // launch$default is synthetic (not visible to javac): reached by reflection.
            Method launch = BuildersKt.class.getMethod("launch$default", CoroutineScope.class, CoroutineContext.class, CoroutineStart.class, Function2.class, int.class, Object.class);
            launch.setAccessible(true);
            return (Job) launch.invoke(null, scope, context, coroutineStart, block, mask, marker);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw sneaky(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** = FlowKt.asStateFlow */
    public static <T> x5.l_2<T> c(x5.f_2<T> mutableStateFlow) {
        return new ReadOnly<>(FlowKt.asStateFlow(mutableStateFlow));
    }

    /** = net.openid.appauth.Preconditions.checkNotNull(reference, errorMessage) */
    public static <T> T i(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /** = net.openid.appauth.Preconditions.checkNullOrNotEmpty */
    public static String h(String str, Object errorMessage) {
        return Preconditions.checkNullOrNotEmpty(str, errorMessage);
    }

    /** = net.openid.appauth.Preconditions.checkArgument(expression, errorMessage) */
    public static void g(boolean expression, Object errorMessage) {
        Preconditions.checkArgument(expression, errorMessage);
    }

    /** = net.lingala.zip4j.util.Zip4jUtil.isStringNotNullAndNotEmpty */
    public static boolean p(String str) {
        return Zip4jUtil.isStringNotNullAndNotEmpty(str);
    }

    /** = org.bouncycastle.asn1.x500.style.IETFUtils.convertHex (private in the library, reached by reflection) */
    public static int j(char c) {
        try {
            Method convertHex = Class.forName("org.bouncycastle.asn1.x500.style.IETFUtils").getDeclaredMethod("convertHex", char.class);
            convertHex.setAccessible(true);
            return (Integer) convertHex.invoke(null, c);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RuntimeException sneaky(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        // A checked cause is wrapped in IllegalStateException, where a direct call to launch would
        // throw it unchanged.
        throw new IllegalStateException(t);
    }

    /** The real read-only StateFlow under the type x5.l_2; every member is handed on to it. */
    private static final class ReadOnly<T> implements x5.l_2<T> {
        private final StateFlow<T> flow;

        ReadOnly(StateFlow<T> flow) {
            this.flow = flow;
        }

        @Override public T getValue() { return flow.getValue(); }
        @Override public List<T> getReplayCache() { return flow.getReplayCache(); }
        @Override public Object collect(FlowCollector collector, Continuation continuation) { return flow.collect(collector, continuation); }
        @Override public String toString() { return flow.toString(); }
    }
}
