// Stand-in: androidx.appcompat.widget.AppCompatImageView under its minified name androidx.appcompat.widget.n_2.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class n_2 extends AppCompatImageView {
    public n_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
