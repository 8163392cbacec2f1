/*
 * Handles a failed sign-out by only logging it, which leaves the signed-in state as it was; one
 * shared INSTANCE serves every caller.
 */
package app.auth2;

import android.util.Log;

import app.function.l_2;

import l5.j_2;

public final class SignOutErrorLogger extends j_2 implements l_2 {

    public static final SignOutErrorLogger INSTANCE = new SignOutErrorLogger();

    @Override
    public final Object q(Object p1) {
        Log.d("AuthorizationHelper", "Error during user sign out.");
        return a5.l_2.a;
    }

    public SignOutErrorLogger()
    {
        super(1);
    }
}
