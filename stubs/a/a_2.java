// Stand-in: android.support.customtabs.ICustomTabsCallback (AIDL, androidx.browser) under its minified name a.a_2.
package a;

import android.support.customtabs.ICustomTabsCallback;

public interface a_2 extends ICustomTabsCallback {

    // Stand-in: android.support.customtabs.ICustomTabsCallback.Stub under its minified name a.a_2.a_3.
    abstract class a_3 extends ICustomTabsCallback.Stub implements a_2 {
    }
}
