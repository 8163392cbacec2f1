// Stand-in: androidx.lifecycle.ViewModel under its minified name y1.a0_2.
package y1;

import androidx.lifecycle.ViewModel;

public abstract class a0_2 extends ViewModel {
}
