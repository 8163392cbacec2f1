package app.auth2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import app.session.SessionManager;

import java.util.Arrays;
import java.util.Objects;

import net.openid.appauth.AuthorizationManagementActivity;

import u5.h_2;

import x5.l_2;
import x5.n_2;

import y1.w_2;

public final class AuthorizationHelper {

    public final SessionManager config;

    public net.openid.appauth.e_2 serviceConfig;
    public net.openid.appauth.b_2 authState;
    public net.openid.appauth.d_2 authService;

    public final w_2<Boolean> signedInLiveData;
    public final x5.f_2<Boolean> signedInState;
    public final l_2<Boolean> signedInFlow;

    public final w_2<q.c_2> customTabsIntent;

    public AuthorizationHelper(SessionManager configLoader)
    {
        this.config = configLoader;
        this.authState = new net.openid.appauth.b_2();
        this.signedInLiveData = new w_2();

        x5.f_2 _signedInState = n_2.a(false);
        this.signedInState = _signedInState;
        l_2 _signedInFlow = h_2.c(_signedInState);
        this.signedInFlow = _signedInFlow;
        w_2 _customTabsIntent = new w_2();
        this.customTabsIntent = _customTabsIntent;

    }

    public final n6.c_2 buildAuthRequest()
    {
        net.openid.appauth.e_2 svConfig = this.serviceConfig;
        n6.c_2 output = null;
        if(svConfig != null)
        {
            Objects.requireNonNull(this.config.settings);
            Uri uri = Uri.parse("com.example.pdfsigner://pdfsigner.example/");

            n6.c_2.b_2 builder = new n6.c_2.b_2(svConfig, "YOUR_CLIENT_ID", "code", uri);

            String loginType = "login";
            h_2.h(loginType, "prompt must be null or non-empty");
            builder.e = loginType;

            String scope = "openid profile";
            if(TextUtils.isEmpty(scope))
                builder.h = null;
            else
            {
                builder.h = u5.d_2.n(Arrays.asList(scope.split(" +")));
            }

            String login = this.config.getLogin();
            if (login != null) {
                h_2.h(login, "login hint must be null or not empty");
            }
            builder.d = login;
            output = builder.a();

        }
        return output;
    }

    public final Intent createAuthIntent(n6.c_2 request, q.c_2 tab)
    {
        net.openid.appauth.d_2 authService = this.authService;
        Intent intent = null;
        if(authService != null)
        {
            // check that there's an activity present.
            Intent intentbrowser = null;
            if (authService.d == null) {
                throw new ActivityNotFoundException();
            }
            Uri reqUrl = request.c();
            if (authService.d.d) {
                intentbrowser = tab.a;
            } else {
                intentbrowser = new Intent("android.intent.action.VIEW");
            }
            intentbrowser.setPackage(authService.d.a);

            intentbrowser.setData(reqUrl);

            q6.a_2.a("Using %s as browser for auth, custom tab = %s", intentbrowser.getPackage(), authService.d.d.toString());
            q6.a_2.a("Initiating authorization request to %s", request.a.a);
            int uiMode = AuthorizationManagementActivity.m;
            Intent response = new Intent(authService.a, AuthorizationManagementActivity.class);
            response.putExtra("authIntent", intentbrowser);
            response.putExtra("authRequest", request.b().toString());
            response.putExtra("completeIntent", (Parcelable) null);
            response.putExtra("cancelIntent", (Parcelable) null);
            intent = response;
        }
        return intent;
    }


    public final boolean isAuthStateValid()
    {
        net.openid.appauth.b_2 authorizationstate = this.authState;
        return authorizationstate.e == null && (authorizationstate.a() != null || authorizationstate.c() != null);
    }

}
