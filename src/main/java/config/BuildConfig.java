package config;

/**
 * The app's build configuration, as the Android build generates it. ACRA is given this class
 * (buildConfigClass) and reads its fields for crash reports. Values are those of the manifest.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "pl.fenvidor.sign.pdfsigner";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
