/*
 * Runs as a coroutine body that turns the authorization request into a custom tab intent for the
 * browser held by the helper's authorization service. It waits briefly for that browser's custom
 * tabs connection, opens a session when a client is there and passes the request URI to it. It
 * then builds a VIEW intent carrying the session, toolbar color and instant-apps flag. The result
 * is posted to the callback through the handler and also stored in the helper's customTabsIntent.
 * Without a client or session the intent is still built, only without a package or session.
 */
package app.auth2;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import e5.i_2;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.function.l_2;
import app.function.p_2;

import u5.h_2;

import callbacks.CallbackRunnable;

@e5.e_2(c = "com.example.sign.pdfsigner.application.infrastructure.authorization.AuthorizationHelper$prepareCustomTabsIntent$1", f = "AuthorizationHelper.kt", l = {}, m = "invokeSuspend")
public final class PrepareCustomTabsIntent extends i_2 implements p_2 {

    // Must already hold an authService, which u asserts is not null.
    public final AuthorizationHelper helper;
    public final n6.c_2 request;
    public final Integer toolbarColor;
    public final Handler handler;
    public final l_2<q.c_2, a5.l_2> callback;


    public PrepareCustomTabsIntent(AuthorizationHelper helper,
                                   n6.c_2 request,
                                   Integer toolbarColor,
                                   Handler handler,
                                   l_2<? super q.c_2, a5.l_2> function1,
                                   c5.d_2<? super PrepareCustomTabsIntent> continuation) {
        super(2, (c5.d_2) continuation);
        this.helper = helper;
        this.request = request;
        this.toolbarColor = toolbarColor;
        this.handler = handler;
        this.callback = (l_2<q.c_2, a5.l_2>) function1;
    }

    // Creates a copy bound to the given continuation with the same arguments; value is not used.
    @Override
    public final c5.d_2<a5.l_2> h(Object value, c5.d_2<?> continuation) {
        return (c5.d_2<a5.l_2>) (c5.d_2) new PrepareCustomTabsIntent(this.helper, this.request, this.toolbarColor, this.handler, this.callback, (c5.d_2) continuation);
    }

    @Override
    public Object m(Object p1, Object p2) {
        // Builds a copy bound to p2, runs its body directly and returns unit; p1 is ignored.
        PrepareCustomTabsIntent next = new PrepareCustomTabsIntent(this.helper, this.request, this.toolbarColor, this.handler, this.callback, (c5.d_2) p2);
        a5.l_2 unit = a5.l_2.a;
        next.u(unit);
        return unit;
    }

    @Override
    public final Object u(Object $result) {
        u2.a_2.D($result);
        net.openid.appauth.d_2 authService = this.helper.authService;
        // Throws when initialization has not produced an authorization service.
        kotlin.jvm.internal.Intrinsics.checkNotNull(authService);
        Uri authRequest = this.request.c();
        Uri[] uriMas = new Uri[1];
        uriMas[0] = authRequest;

        o6.e_2 tabManager = authService.c;
        Objects.requireNonNull(tabManager);
        // wait briefly for the custom tabs service connection
        CountDownLatch countDownLatch = tabManager.c;
        try {
            // The await result is not checked, so after 1000 ms the code goes on with whatever
            // client is present, possibly none.
            countDownLatch.await(1000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException unused) {
            q6.a_2.d().e(4, null, "Interrupted while waiting for browser connection", new Object[0]);
            // Counting down after an interrupt lowers the latch for any other waiter on the same
            // tab manager.
            countDownLatch.countDown();
        }
        q.b_2 customTabsClientPair = tabManager.b.get();
        q.e_2 customTabsClient = null;
        if (customTabsClientPair != null) {
            q.a_2 sessionId = new q.a_2(customTabsClientPair);
            try {
                // The session is kept only when g returns true. A false result or a
                // RemoteException leaves customTabsClient null, and the failure is logged below.
                boolean validated = customTabsClientPair.a.g(sessionId);
                if (validated) {
                    customTabsClient = new q.e_2(customTabsClientPair.a, sessionId, customTabsClientPair.b);
                }
            } catch (RemoteException e) {
            }
            if (customTabsClient == null) {
                q6.a_2.f("Failed to create custom tabs session through custom tabs client");
            } else {
                h_2.g(true, "startIndex must be positive");
                List<Bundle> urlss = Collections.emptyList();

                // Only the request URI is passed, with no extra bundle and an empty list; a
                // RemoteException is ignored and the tab is still built.
                Uri eps = uriMas[0];
                try {
                    ((a.b_2) customTabsClient.b).n((a.a_2) customTabsClient.c, eps, null, urlss);
                } catch (RemoteException e) {
                }
            }
        }
        Intent tabs = new Intent("android.intent.action.VIEW");
        if (customTabsClient != null) {
            // With a session, the intent is pinned to the package of the session's component;
            // without one, any VIEW handler can open it.
            tabs.setPackage(((ComponentName) customTabsClient.d).getPackageName());
        }
        Bundle bundle = new Bundle();
        a.a_2.a_3 sessionBinder = null;
        if (customTabsClient != null) {
            sessionBinder = (a.a_2.a_3) customTabsClient.c;
            sessionBinder.asBinder();
        }
        // The session key is written even without a session, and then it holds a null binder.
        bundle.putBinder("android.support.customtabs.extra.SESSION", sessionBinder);
        tabs.putExtras(bundle);
        Integer color = toolbarColor;
        if (color != null) {
            tabs.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color.intValue());
        }
        tabs.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        q.c_2 customTabs = new q.c_2(tabs, null);
        Handler h = this.handler;
        CallbackRunnable runnable = new CallbackRunnable(this.callback, customTabs);
        // The callback runs on the handler's thread, while customTabsIntent is updated directly
        // from the coroutine's thread.
        h.post(runnable);
        this.helper.customTabsIntent.l(customTabs);
        return a5.l_2.a;
    }
}
