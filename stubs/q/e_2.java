// Stand-in: androidx.browser.customtabs.CustomTabsSession under its minified name q.e_2.
package q;

import android.content.ComponentName;

// The real constructor is package-private, so this carries the fields the code reads.
public final class e_2 extends browser.BrowserSession {
    /** mService */
    public final a.b_2 b;
    /** mCallback */
    public final a.a_2 c;
    /** mComponentName */
    public final ComponentName d;

    public e_2(a.b_2 service, a.a_2 callback, ComponentName componentName) {
        this.b = service;
        this.c = callback;
        this.d = componentName;
    }
}
