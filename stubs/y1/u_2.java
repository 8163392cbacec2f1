// Stand-in: androidx.lifecycle.MediatorLiveData under its minified name y1.u_2.
package y1;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class u_2<T> extends MediatorLiveData<T> {
    public u_2() {
        super();
    }

    /** = addSource(source, onChanged) */
    public <S> void m(LiveData<S> source, Observer<? super S> onChanged) {
        addSource(source, onChanged);
    }

    /** = setValue(value) */
    public void k(T value) {
        setValue(value);
    }
}
