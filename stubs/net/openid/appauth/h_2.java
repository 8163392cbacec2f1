// Stand-in: net.openid.appauth.TokenResponse under its minified name net.openid.appauth.h_2.
// TokenResponse is immutable; field a is its access token.
package net.openid.appauth;

public class h_2 {

    public final TokenResponse real;
    public final String a;

    public h_2(TokenResponse real) {
        this.real = real;
        this.a = real.accessToken;
    }
}
