// Stand-in: net.openid.appauth.browser.BrowserSelector under its minified name o6.c_2.
package o6;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.openid.appauth.browser.BrowserDescriptor;
import net.openid.appauth.browser.BrowserSelector;

public final class c_2 {

    private c_2() {
    }

    // getAllBrowsers
    public static List<a_2> a(Context context) {
        // Gives back a_2 copies, not the library's descriptor objects.
        ArrayList<a_2> browsers = new ArrayList<>();
        for (BrowserDescriptor browser : BrowserSelector.getAllBrowsers(context)) {
            browsers.add(new a_2(browser));
        }
        return browsers;
    }
}
