/*
 * Handles a completed sign-out by logging it and setting the helper's signedInState to false; its
 * argument is ignored.
 */
package app.auth2;

import android.util.Log;

import app.function.l_2;

import l5.j_2;

public final class SignOutCallback extends j_2 implements l_2 {

    public final AuthorizationHelper authHelper;

    @Override
    public final Object q(Object p1) {
        Log.d("AuthorizationHelper", "User is signed out.");
        this.authHelper.signedInState.setValue(false);
        return a5.l_2.a;
    }

    public SignOutCallback(AuthorizationHelper helper)
    {
        super(1);
        this.authHelper = helper;
    }
}
