/*
 * Mutable holder of one ActivityRetainedFactory reference, null until assigned.
 */
package zip.config;

import core.ActivityRetainedFactory;

public final class ZipConfigHolder {
    public ActivityRetainedFactory config;
}
