package livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A LiveData whose value is replaced with [update], from any thread: set at once on the main
 * thread, posted to it otherwise.
 */
class LiveValue<T> : MutableLiveData<T>() {

    fun update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }
}
