package pl.fenvidor.sign.pdfsigner;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import standin.GatewayServer;

/**
 * Each test is a new process on a device: the library caches that live as long as the process (the default
 * view-model factory keeps the first Application it is given, FileProvider its roots under the first files
 * dir) start empty. The host reuses its class loader across tests and keeps them, so they are emptied here.
 */
final class NewProcess {

    private NewProcess() {
    }

    static void start() {
        try {
            ViewModelProvider.AndroidViewModelFactory.class.getMethod("access$setSInstance$cp",
                    ViewModelProvider.AndroidViewModelFactory.class).invoke(null, (Object) null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The settings that point the app at this machine: SessionManager's URLs (crash reports too) name the server stand-in,
     * or without one an address on 127.0.0.1 where nothing listens. The app then starts again with them
     * in place (it loads the stored organization, its crash reports read them), before any activity is
     * built, so no test reaches the hosts that the code names.
     */
    static PdfSignerApplication startApp(GatewayServer server) {
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        app.userSession.baseUrl = server != null ? server.baseUrl() : "https://127.0.0.1:9/plgateway";
        app.userSession.authUrl = server != null ? server.authUrl() : "https://127.0.0.1:9/auth/realms/TENANT";
        app.userSession.crashReportUrl = server != null ? server.crashReportUrl() : "https://127.0.0.1:9/stacktrace";
        app.onCreate();
        return app;
    }
}
