// Stand-in: androidx.lifecycle.MutableLiveData under its minified name y1.w_2.
package y1;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class w_2<T> extends MutableLiveData<T> {
    public w_2() {
        super();
    }

    /** = setValue(value) */
    public void k(T value) {
        setValue(value);
    }

    /** = postValue(value) */
    public void l(T value) {
        postValue(value);
    }

    /** = observe(owner, observer) */
    public void f(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** = getValue() */
    public T d() {
        return getValue();
    }
}
