// Stand-in: androidx.lifecycle.SavedStateHandle under its minified name y1.y_2. The library class is final, so
// this names a real handle and hands every call on to it.
package y1;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

public final class y_2 {
    /** The real SavedStateHandle. */
    public final SavedStateHandle handle;

    public y_2(SavedStateHandle handle) {
        this.handle = handle;
    }

    /** = getLiveData(key) */
    public <T> MutableLiveData<T> a(String key) {
        return handle.getLiveData(key);
    }
}
