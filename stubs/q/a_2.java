// Stand-in: the ICustomTabsCallback.Stub that androidx.browser.customtabs.CustomTabsClient.newSession
// makes (CustomTabsClient$2) for a null CustomTabsCallback, under its minified name q.a_2.
package q;

import android.net.Uri;
import android.os.Bundle;

// Like the library's wrapper when no CustomTabsCallback is given, every callback does nothing.
public class a_2 extends a.a_2.a_3 {
    public final b_2 client;

    public a_2(b_2 client) {
        this.client = client;
    }

    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
    }

    @Override
    public void extraCallback(String callbackName, Bundle args) {
    }

    @Override
    public Bundle extraCallbackWithResult(String callbackName, Bundle args) {
        return null;
    }

    @Override
    public void onMessageChannelReady(Bundle extras) {
    }

    @Override
    public void onPostMessage(String message, Bundle extras) {
    }

    @Override
    public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) {
    }
}
