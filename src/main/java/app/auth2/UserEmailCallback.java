/*
 * Reads the e-mail from a user-info response: it parses the body into a Map and passes on the
 * "email" entry when that entry is a String.
 */
package app.auth2;

import android.util.Log;

import j4.h_2;

import java.util.Map;

import app.function.l_2;

import l5.j_2;

import r6.f0_2;

public final class UserEmailCallback extends j_2 implements l_2 {

    public final l_2<String, a5.l_2> onEmail;

    @Override
    public final Object q(Object p1) {
        f0_2 payload = (f0_2) p1;
        String email = null;

        // A null response, a missing key or a non-String value all yield null; onEmail is called
        // before the log line.
        if(payload != null)
        {
            Object type = new h_2().b(payload.h(), Map.class);
            Map<String, Object> map = (Map<String, Object>) type;

            Object value = map.get("email");
            email = value instanceof String ? (String) value : null;
        }

        this.onEmail.q(email);
        Log.d("AuthorizationHelper", kotlin.jvm.internal.Intrinsics.stringPlus("User email is ", email));
        return a5.l_2.a;
    }

    public UserEmailCallback(l_2<? super String, a5.l_2> loginCallback)
    {
        super(1);
        this.onEmail = (l_2<String, a5.l_2>) loginCallback;
    }
}
