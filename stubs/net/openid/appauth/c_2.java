// Stand-in: net.openid.appauth.AuthorizationException under its minified name net.openid.appauth.c_2.
// AuthorizationException is final, so this carries the real exception (real) and compares by it.
package net.openid.appauth;

import android.content.Intent;

public class c_2 extends Exception {

    public final AuthorizationException real;

    /** = AuthorizationException.code (read with k by the unsent-packages error mapping: "<code> <error>") */
    public final int i;

    /** = AuthorizationException.error */
    public final String k;

    public c_2(AuthorizationException real) {
        super(real.getMessage(), real.getCause());
        this.real = real;
        this.i = real.code;
        this.k = real.error;
    }

    public static c_2 of(AuthorizationException ex) {
        return ex == null ? null : new c_2(ex);
    }

    // AuthorizationException.fromIntent
    public static c_2 e(Intent intent) {
        return of(AuthorizationException.fromIntent(intent));
    }

    // AuthorizationException.fromTemplate
    public static c_2 g(c_2 template, Throwable rootCause) {
        return of(AuthorizationException.fromTemplate(template.real, rootCause));
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof c_2) {
            return real.equals(((c_2) other).real);
        }
        return real.equals(other);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }

    // Stand-in: net.openid.appauth.AuthorizationException.AuthorizationRequestErrors under its minified name
    // c_2.a_2 (a = CLIENT_ERROR, the template AuthState uses for "No refresh token available").
    public static final class a_2 {
        public static final c_2 a = of(AuthorizationException.AuthorizationRequestErrors.CLIENT_ERROR);
    }

    // Stand-in: net.openid.appauth.AuthorizationException.TokenRequestErrors under its minified name c_2.c_3
    // (a = INVALID_GRANT, the token endpoint's answer to a refresh token it no longer accepts).
    public static final class c_3 {
        public static final c_2 a = of(AuthorizationException.TokenRequestErrors.INVALID_GRANT);
    }
}
