package pl.fenvidor.sign.pdfsigner;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.Map;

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
}
