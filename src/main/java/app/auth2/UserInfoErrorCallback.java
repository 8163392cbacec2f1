/*
 * Reports a failed user-info call as a null e-mail to the same callback the success path uses,
 * then logs it; the error argument is ignored.
 */
package app.auth2;

import android.util.Log;

import app.function.l_2;

import l5.j_2;

public final class UserInfoErrorCallback extends j_2 implements l_2 {

    public final l_2<String, a5.l_2> onResult;

    @Override
    public final Object q(Object p1) {
        this.onResult.q(null);
        Log.d("AuthorizationHelper", "Error during obtaining user info");
        return a5.l_2.a;
    }

    public UserInfoErrorCallback(l_2<? super String, a5.l_2> callback)
    {
        super(1);
        this.onResult = (l_2<String, a5.l_2>) callback;
    }
}
