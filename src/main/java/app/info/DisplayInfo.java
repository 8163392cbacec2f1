package app.info;

/**
 * The text the organization screen shows under its buttons (OrganizationResultObserver).
 */
public final class DisplayInfo {
    public final String text;

    public DisplayInfo(String text) {
        this.text = text;
    }
}
