// Stand-in: net.openid.appauth.browser.ExactBrowserMatcher under its minified name o6.f_2.
package o6;

import net.openid.appauth.browser.BrowserDescriptor;
import net.openid.appauth.browser.ExactBrowserMatcher;

public class f_2 extends ExactBrowserMatcher {

    public f_2(BrowserDescriptor browser) {
        super(browser);
    }
}
