/*
 * Runs after a cookie-manager operation reports its boolean result. It sets
 * cookie_is_accepted=true for the stored URL and only then loads that URL into the stored WebView,
 * so the page request already carries the cookie. The reported boolean itself is ignored.
 */
package app.ui;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import pl.fenvidor.sign.pdfsigner.application.ui.BrowserActivity;

public final class CookieAcceptCallback implements ValueCallback<Boolean> {

    public final BrowserActivity activity;

    public final String url;

    public final WebView webView;


    public CookieAcceptCallback(BrowserActivity activity, String url, WebView webView) {
        this.activity = activity;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Boolean obj) {
        BrowserActivity activity = this.activity;
        String url = this.url;
        WebView webView = this.webView;
        Boolean bool = (Boolean) obj;
        int i = BrowserActivity.defaultCode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "$url");
        CookieManager cookieManager = activity.cookieManager;
        // The activity's cookieManager must be set before this callback fires. If it is still
        // null, an uninitialized-property exception is thrown and the page is not loaded.
        if (cookieManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cookieManager");
            throw null;
        }
        cookieManager.setCookie(url, "cookie_is_accepted=true");
        webView.loadUrl(url);
    }
}
