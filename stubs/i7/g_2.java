// Stand-in: org.acra.config.CoreConfiguration under its minified name i7.g_2; I is its pluginLoader
// (I.n = PluginLoader.loadEnabled).
package i7;

import java.util.List;

import org.acra.config.CoreConfiguration;
import org.acra.plugins.Plugin;
import org.acra.plugins.PluginLoader;

public final class g_2 {

    public final CoreConfiguration real;
    public final Loader I;

    public g_2(CoreConfiguration real) {
        this.real = real;
        this.I = new Loader(real.getPluginLoader());
    }

    // org.acra.plugins.PluginLoader (n = loadEnabled).
    public static final class Loader {
        public final PluginLoader real;

        public Loader(PluginLoader real) {
            this.real = real;
        }

        public <T extends Plugin> List<T> n(g_2 config, Class<T> clazz) {
            return real.loadEnabled(config.real, clazz);
        }
    }
}
