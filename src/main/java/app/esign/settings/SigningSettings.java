/*
 * Holds the signing options as public mutable fields with defaults: feature flags, the signing
 * trigger, the allowed custom-tab browsers, the app name and free-form extra values.
 */
package app.esign.settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import collections.ActionSets;

public final class SigningSettings{
    public enum SigningTrigger {
        ON_DOCUMENT_ACCEPTATION,
        ON_PACKAGE_SENDING
    }
    /**
     * Extra settings by key, split into an integer map and a string map that each start empty.
     */
    public static final class ExtraData {
        public Map<String, Integer> intValues = new HashMap<>();
        public Map<String, String> stringValues = new HashMap<>();
    }
    public enum CustomTabBrowser {
        CHROME_CUSTOM_TAB,
        SAMSUNG_CUSTOM_TAB,
        FIREFOX_CUSTOM_TAB,
    }
    public boolean deviceRoutingEnabled = false;
    public boolean addingPhotosEnabled = false;
    public boolean savingPackagesEnabled = false;
    public boolean isFlightSignatureAlwaysEnabled = false;
    public boolean offlineModeEnabled = false;
    public boolean allowSignNotProcessedDocuments = false;
    public boolean allowForcingBiometricSignatureToBeTurnedOff = false;
    /**
     * By default only the Chrome custom tab is allowed.
     */
    public List<? extends CustomTabBrowser> allowedTabs = ActionSets.listOf(CustomTabBrowser.CHROME_CUSTOM_TAB);
    public String appName = "Demo Signature Client";
    public ExtraData extras = new ExtraData();
    /**
     * From here down the flags default to true, as does staticDocumentsFilteredByOrgUnit below;
     * the flags above all default to false.
     */
    public boolean rememberLogin = true;
    public boolean userRoutingEnabled = true;
    public boolean staticDocumentsEnabled = true;
    public boolean addUserEmailToNotificationList = true;

    /**
     * Only this getter holds the instance monitor; reading or writing the field directly does not.
     */
    public final synchronized boolean isStaticDocumentsFilteredByOrgUnit() {
        return staticDocumentsFilteredByOrgUnit;
    }

    public boolean staticDocumentsFilteredByOrgUnit = true;
    /**
     * Defaults to ON_DOCUMENT_ACCEPTATION; ON_PACKAGE_SENDING is the only other value.
     */
    public SigningTrigger trigger = SigningTrigger.ON_DOCUMENT_ACCEPTATION;
}
