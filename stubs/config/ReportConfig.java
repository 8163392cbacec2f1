// Stand-in: org.acra.config.CoreConfiguration under the project's name config.ReportConfig.
package config;

import org.acra.config.CoreConfiguration;

public final class ReportConfig {

    public final CoreConfiguration real;

    public ReportConfig(CoreConfiguration real) {
        this.real = real;
    }
}
