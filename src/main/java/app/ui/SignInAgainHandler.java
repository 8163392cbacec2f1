/*
 * Shows a long toast asking the user to sign in with the same account. MainActivityObserver passes
 * one to AuthCallback as onInvalidUser. b returns a5.l_2.a after showing the toast.
 */
package app.ui;

import android.widget.Toast;

import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;

public final class SignInAgainHandler
extends l5.j_2
implements k5.a_2 {
    public final MainActivity activity;

    public SignInAgainHandler(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public Object b() {
        Toast.makeText(this.activity, R.string.sign_in_the_same_account, Toast.LENGTH_LONG).show();
        return a5.l_2.a;
    }
}
