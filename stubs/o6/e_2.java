// Stand-in: net.openid.appauth.browser.CustomTabManager under its minified name o6.e_2.
// b is the manager's client reference (b.get() gives the connected CustomTabsClient as q.b_2) and c its
// connection latch, both the manager's own objects. client / connected are the same two things under the
// names the in-tree connection (tabs.TabsServiceConnection, i.e. CustomTabManager's connection) uses.
package o6;

import androidx.browser.customtabs.CustomTabsClient;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.browser.CustomTabManager;

public class e_2 {

    public final CustomTabManager real;
    public final ClientReference b;
    public final CountDownLatch c;
    public final ClientReference client;
    public final CountDownLatch connected;

    @SuppressWarnings("unchecked")
    public e_2(CustomTabManager real) {
        this.real = real;
        this.b = new ClientReference((AtomicReference<CustomTabsClient>) read(real, "mClient"));
        this.c = (CountDownLatch) read(real, "mClientLatch");
        this.client = b;
        this.connected = c;
    }

    private static Object read(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // The manager's AtomicReference<CustomTabsClient>, read and written as q.b_2.
    public static final class ClientReference {
        private final AtomicReference<CustomTabsClient> ref;
        private volatile q.b_2 set;

        ClientReference(AtomicReference<CustomTabsClient> ref) {
            this.ref = ref;
        }

        public q.b_2 get() {
            CustomTabsClient current = ref.get();
            if (current == null) {
                return set;
            }
            android.support.customtabs.ICustomTabsService service =
                    (android.support.customtabs.ICustomTabsService) readClient(current, "mService");
            android.content.ComponentName name = (android.content.ComponentName) readClient(current, "mServiceComponentName");
            return new q.b_2(new a.b_2.a_2.a_3(service.asBinder()), name);
        }

        private static Object readClient(CustomTabsClient client, String name) {
            try {
                Field field = CustomTabsClient.class.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(client);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        public void set(q.b_2 client) {
            this.set = client;
        }
    }
}
