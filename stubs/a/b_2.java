// Stand-in: android.support.customtabs.ICustomTabsService (AIDL, androidx.browser) under its minified name a.b_2.
package a;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

import java.util.List;

public interface b_2 extends IInterface {
    /** warmup */
    boolean o(long flags) throws RemoteException;

    /** newSession */
    boolean g(a.a_2 callback) throws RemoteException;

    /** mayLaunchUrl */
    boolean n(a.a_2 callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException;

    // Stand-in: android.support.customtabs.ICustomTabsService.Stub under its minified name a.b_2.a_2.
    abstract class a_2 extends ICustomTabsService.Stub implements b_2 {
        /** R8 class-initialisation trigger ($r8$clinit); the code only reads it. */
        public static int a;

        @Override
        public boolean o(long flags) throws RemoteException {
            return warmup(flags);
        }

        @Override
        public boolean g(a.a_2 callback) throws RemoteException {
            return newSession(callback);
        }

        @Override
        public boolean n(a.a_2 callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
            return mayLaunchUrl(callback, url, extras, otherLikelyBundles);
        }

        // Stand-in: android.support.customtabs.ICustomTabsService.Stub.Proxy under its minified name
        // a.b_2.a_2.a_3. The real proxy is package-private; this hands each call on to the one
        // ICustomTabsService.Stub.asInterface gives for the binder.
        public static class a_3 implements b_2 {
            private final ICustomTabsService service;

            public a_3(IBinder remote) {
                this.service = ICustomTabsService.Stub.asInterface(remote);
            }

            @Override
            public IBinder asBinder() {
                return service.asBinder();
            }

            @Override
            public boolean o(long flags) throws RemoteException {
                return service.warmup(flags);
            }

            @Override
            public boolean g(a.a_2 callback) throws RemoteException {
                return service.newSession(callback);
            }

            @Override
            public boolean n(a.a_2 callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
                return service.mayLaunchUrl(callback, url, extras, otherLikelyBundles);
            }
        }
    }
}
