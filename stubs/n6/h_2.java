// Stand-in: net.openid.appauth.TokenRequest under its minified name n6.h_2.
package n6;

import net.openid.appauth.TokenRequest;

public class h_2 {

    public final TokenRequest real;

    public h_2(TokenRequest real) {
        this.real = real;
    }
}
