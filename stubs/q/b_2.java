// Stand-in: androidx.browser.customtabs.CustomTabsClient under its minified name q.b_2.
package q;

import android.content.ComponentName;

// The real constructor is package-private, so this carries the two fields the code reads.
public class b_2 {
    /** mService */
    public final a.b_2 a;
    /** mServiceComponentName */
    public final ComponentName b;

    public b_2(a.b_2 service, ComponentName componentName) {
        this.a = service;
        this.b = componentName;
    }
}
