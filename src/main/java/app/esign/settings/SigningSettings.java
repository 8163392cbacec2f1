package app.esign.settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import collections.ActionSets;

/**
 * Mutable settings with public fields; a new instance starts with the defaults below.
 */
public final class SigningSettings{
    public enum SigningTrigger {
        ON_DOCUMENT_ACCEPTATION,
        ON_PACKAGE_SENDING
    }
    /**
     * Free-form extra values, keyed by name, kept apart by value type.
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
    public boolean keepLog = false;
    public boolean allowCancel = false;
    public boolean autoClose = false;
    public boolean requireSignature = false;
    public boolean sendNotice = false;
    public boolean useFallback = false;
    public boolean trackUsage = false;
    /**
     * By default only the Chrome custom tab is allowed.
     */
    public List<? extends CustomTabBrowser> allowedTabs = ActionSets.listOf(CustomTabBrowser.CHROME_CUSTOM_TAB);
    public String appName = "Demo Signature Client";
    public ExtraData extras = new ExtraData();
    public boolean showProgress = true;
    public boolean askConfirmation = true;
    public boolean showPreview = true;
    public boolean lockAfterSigning = true;

    /**
     * Only this getter holds the instance monitor; reading or writing enabled directly does not.
     */
    public final synchronized boolean isEnabled() {
        return enabled;
    }

    public boolean enabled = true;
    /**
     * By default signing is triggered on document acceptation.
     */
    public SigningTrigger trigger = SigningTrigger.ON_DOCUMENT_ACCEPTATION;
}
