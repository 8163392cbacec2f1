package app.config

import android.util.Log
import app.configuration.ConfigurationDao
import app.esign.settings.SigningSettings
import app.model.Configuration
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A service that loads, stores and applies configuration entries
 * kept by [ConfigurationDao] to the app settings.
 */
class AppConfigService (

    private val configurationDao: ConfigurationDao,
    private val externalScope: CoroutineScope

) {

    /**
     * Initializing the app configuration flow.
     * Configurations, if found, will update the settings.
     *
     * @param sourcePackage Indicates the source of the configuration.
     * @param userId The user identification string.
     * @param deviceId The device identification string.
     * @param config The settings to be updated.
     */
    suspend fun loadConfig(sourcePackage: String?, userId: String?, deviceId: String?, config: SigningSettings) {

        // List of configuration entries
        val configEntries = mutableListOf<Configuration>()

        // Add configuration entries for the source package
        configEntries.addAll(configurationDao.getByPackage(sourcePackage))

        // Add configuration entries for the given user and device
        configEntries.addAll(configurationDao.getByKeys(sourcePackage, userId, deviceId))

        // Obtaining configurations mapped by keys
        val mappedConfig = configEntries.associate {
            // associate keeps the last value for a repeated key, so entries from getByKeys, added
            // after the package entries, override package-wide values for the same key.
            it.key to it.value
        }

        // Applying configuration settings
        applyConfig(mappedConfig, config)

    }

    /**
     * Processing the app configuration flow.
     * Configurations, if found, will update the settings.
     *
     * @param sourcePackage Indicates the source of the configuration.
     * @param config The settings to be updated.
     */
    suspend fun processConfig(sourcePackage: String?, config: SigningSettings) {

        // Obtain configuration entries for the given package
        val configEntries = configurationDao.getByPackage(sourcePackage)

        // Mapping entries by key and value
        val mappedConfig = configEntries.associate {
            // A repeated key keeps its last value.
            it.key to it.value
        }

        // Applying all the changes for the config on the main thread
        withContext(Dispatchers.Main) {
            // Mapping runs on the caller's context; only the settings writes are moved to the main
            // thread.
            applyConfig(mappedConfig = mappedConfig, config)
        }

    }

    /**
     * Replaces the stored configuration of the given package in the background.
     * Keys in [globalKeys] are stored without user and device.
     *
     * @param sourcePackage Indicates the source of the configuration.
     * @param userId The user identification string.
     * @param deviceId The device identification string.
     * @param mappedConfigurations The mapped values of configurations to store in the dedicated DB table.
     */
    fun storeConfig(
        sourcePackage: String,
        userId: String,
        deviceId: String,
        mappedConfigurations: Map<String, String>
    ) {

        // Fire-and-forget: this returns before any write runs, and failures surface in
        // externalScope, not to the caller.
        externalScope.launch {

            // First clean up old configurations
            configurationDao.deleteByPackage(sourcePackage)

            // Then update the user and device configurations
            configurationDao.update(sourcePackage, userId, deviceId)

            // Inserting all mapped values separately
            mappedConfigurations.forEach { config ->

                val entry = if(globalKeys.contains(config.key)) {
                    // For global keys, ignore user and device
                    Configuration(null, sourcePackage, null, null, config.key, config.value)
                } else {
                    // Entries for all other keys carry the user and device they were stored for.
                    Configuration(null, sourcePackage, userId, deviceId, config.key, config.value)
                }

                // One insert per entry. An empty map leaves the package with no stored entries
                // after the delete above.
                configurationDao.insert(entry)

            }

        }

    }

    /**
     * Converting a string to a boolean.
     *
     * @param value A string representing a potential boolean value.
     *
     * @return A boolean value or null if it cannot be converted.
     */
    private fun parseBoolean(value: String?): Boolean? {

        // Matching ignores case. Null, empty or other text such as "1" or "yes" yields null, so
        // the caller keeps the current setting.
        return when {
            "true".equals(value, ignoreCase = true) -> true
            "false".equals(value, ignoreCase = true) -> false
            else -> null
        }

    }

    /**
     * Keys whose configuration entries are stored without user and device.
     */
    companion object {
        /**
         * Membership decides whether storeConfig drops user and device for a key.
         */
        private val globalKeys = listOf(
            "offlineModeEnabled",
            "applicationTitle",
            "style"
        )
    }

    /**
     * Applies configuration settings to an instance of SigningSettings.
     *
     * @param mappedConfig A map containing configuration keys and their corresponding values.
     * @param config An instance of SigningSettings to which the configuration settings will be applied.
     *
     * Known keys with valid values update the matching settings; other keys are ignored.
     */
    fun applyConfig(
        mappedConfig: Map<String, String>?,
        config: SigningSettings
    ) {

        // A null map changes nothing. A key that is absent leaves its setting as it was.
        mappedConfig?.let { configList ->

            // Boolean flags
            parseBoolean(configList["offlineModeEnabled"])?.let {
                config.offlineModeEnabled = it
            }
            parseBoolean(configList["userRoutingEnabled"])?.let {
                config.userRoutingEnabled = it
            }
            parseBoolean(configList["deviceRoutingEnabled"])?.let {
                config.deviceRoutingEnabled = it
            }
            parseBoolean(configList["staticDocumentsEnabled"])?.let {
                config.staticDocumentsEnabled = it
            }
            parseBoolean(configList["addingPhotosEnabled"])?.let {
                config.addingPhotosEnabled = it
            }
            parseBoolean(configList["savingPackagesEnabled"])?.let {
                config.savingPackagesEnabled = it
            }
            parseBoolean(configList["isFlightSignatureAlwaysEnabled"])?.let {
                config.isFlightSignatureAlwaysEnabled = it
            }
            parseBoolean(configList["areStaticDocumentsFilteredByOrgUnit"])?.let {
                val value = it
                // This write alone holds the monitor of config, serializing it with other code
                // that synchronizes on the same instance.
                synchronized(config) {
                    config.staticDocumentsFilteredByOrgUnit = value
                }
            }

            // Boolean flags
            parseBoolean(configList["allowSignNotProcessedDocuments"])?.let {
                config.allowSignNotProcessedDocuments = it
            }
            parseBoolean(configList["allowForcingBiometricSignatureToBeTurnedOff"])?.let {
                config.allowForcingBiometricSignatureToBeTurnedOff = it
            }
            parseBoolean(configList["addUserEmailToNotificationList"])?.let {
                config.addUserEmailToNotificationList = it
            }

            // Enum value; invalid values are ignored
            configList["ackSendingMoment"]?.let {
                // valueOf needs the exact constant name, so a value in another letter case throws
                // and leaves trigger unchanged.
                try {
                    config.trigger =
                        SigningSettings.SigningTrigger.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    // Value not valid, keep default
                }
            }

            // Style is only checked to be valid JSON
            configList["style"]?.let { style ->
                try {
                    // The parsed object is discarded and no setting changes here. This only checks
                    // that the style text parses.
                    Gson()
                        .fromJson(style, Style::class.java)
                        ?: throw JsonSyntaxException("Empty style")
                } catch (e: JsonSyntaxException) {
                    // The log line includes the full raw style text.
                    Log.w("AppConfigService", "Error during extraction style from json $style")
                }
            }

            // Adding application title (overwriting the default one)
            configList["applicationTitle"]?.let {
                // Any string, including an empty one, replaces appName.
                config.appName = it
            }

        }

    }

    /**
     * Both fields are Any?, so any JSON value for colors or images is accepted; only the JSON
     * syntax is checked.
     */
    data class Style (
        val colors: Any? = null,
        val images: Any? = null
    )

}
