// Stand-in: net.openid.appauth.browser.BrowserDescriptor under its minified name o6.a_2.
// Fields a (package name) and d (use custom tab) are the descriptor's own immutable values.
package o6;

import net.openid.appauth.browser.BrowserDescriptor;

public class a_2 extends BrowserDescriptor {

    public final String a;
    public final Boolean d;

    public a_2(BrowserDescriptor browser) {
        super(browser.packageName, browser.signatureHashes, browser.version, browser.useCustomTab);
        this.a = packageName;
        this.d = useCustomTab;
    }
}
