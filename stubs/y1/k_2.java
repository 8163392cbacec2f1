// Stand-in: androidx.lifecycle.FlowLiveDataConversions (asLiveData) under its minified name y1.k_2.
package y1;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.Flow;

public final class k_2 {
    private k_2() {
    }

    /**
     * = asLiveData$default(flow, context, timeoutInMs, mask): bit 1 of mask takes the library's default context,
     * bit 2 its default timeout.
     */
    public static <T> LiveData<T> a(Flow<? extends T> flow, CoroutineContext context, long timeoutInMs, int mask) {
        boolean defaultContext = (mask & 1) != 0;
        boolean defaultTimeout = (mask & 2) != 0;
        if (defaultTimeout) {
            return defaultContext
                    ? FlowLiveDataConversions.asLiveData(flow)
                    : FlowLiveDataConversions.asLiveData(flow, context);
        }
        return FlowLiveDataConversions.asLiveData(flow,
                defaultContext ? EmptyCoroutineContext.INSTANCE : context, timeoutInMs);
    }
}
