// Stand-in: androidx.lifecycle.MutableLiveData under the alias observable.ObservableValue (add = setValue).
package observable;

import androidx.lifecycle.MutableLiveData;

public class ObservableValue<T> extends MutableLiveData<T> {

    /** = setValue(value) (called on the main thread). */
    public void add(T value) {
        setValue(value);
    }
}
