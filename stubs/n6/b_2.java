// Stand-in: net.openid.appauth.AppAuthConfiguration under its minified name n6.b_2 (built with its Builder).
package n6;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.browser.BrowserMatcher;
import net.openid.appauth.connectivity.ConnectionBuilder;

public class b_2 {

    public final AppAuthConfiguration real;

    public b_2(BrowserMatcher browserMatcher, ConnectionBuilder connectionBuilder, Boolean skipIssuerHttpsCheck) {
        // A null check flag keeps the builder's default (the issuer must use https).
        AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder()
                .setBrowserMatcher(browserMatcher)
                .setConnectionBuilder(connectionBuilder);
        if (skipIssuerHttpsCheck != null) {
            builder.setSkipIssuerHttpsCheck(skipIssuerHttpsCheck);
        }
        this.real = builder.build();
    }
}
