// Stand-in: androidx.browser.customtabs.CustomTabsIntent under its minified name q.c_2.
package q;

import android.content.Intent;
import android.os.Bundle;

// The real constructor is package-private (only its Builder makes one), so this carries the same
// two fields.
public final class c_2 {
    /** intent */
    public final Intent a;
    /** startAnimationBundle */
    public final Bundle b;

    public c_2(Intent intent, Bundle startAnimationBundle) {
        this.a = intent;
        this.b = startAnimationBundle;
    }
}
