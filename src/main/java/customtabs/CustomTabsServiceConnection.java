/*
 * Turns the binder received on connection into a custom tabs service handle and wraps it with the
 * component name in a session. It then makes one call on the handle with 0L and hands the session
 * to the owning TabsServiceConnection, releasing anyone waiting on its connected signal.
 */
package customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import logging.Logger;

import tabs.TabsServiceConnection;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        a.b_2 connection;
        int flags = a.b_2.a_2.a;
        if (service == null) {
            connection = null;
        } else {
            // A binder from the same process returns its own implementation here; a binder from
            // another process gives null and is wrapped in the proxy below instead.
            IInterface localInterface = service.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if ((localInterface != null) && (localInterface instanceof a.b_2)) {
                connection = (a.b_2) localInterface;
            } else {
                connection = new a.b_2.a_2.a_3(service);
            }
        }
        q.b_2 session = new q.b_2(connection, name) {
        };
        TabsServiceConnection me = (TabsServiceConnection) this;
        Logger.log("CustomTabsService is connected");
        try {
            connection.o(0L);
        } catch (RemoteException ignored) {
        }

        // client is set before connected is counted down, so a thread released by connected
        // already finds the session stored.
        me.owner.client.set(session);
        me.owner.connected.countDown();
    }
}
