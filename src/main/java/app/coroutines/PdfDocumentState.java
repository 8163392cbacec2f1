package app.coroutines;

/**
 * What the PDF screen may do with the document its {@link PdfDocumentManager} holds. The ordinal
 * decides how a signed file leaves the screen: EDITING hands it back to the app that sent the PDF,
 * LOADING and READY_TO_EDIT go back within the app, the viewing states produce no signed file.
 */
public enum PdfDocumentState {
    /** A PDF handed over by another app: it is filled and signed here and goes back to that app. */
    EDITING,
    /** A load is under way; loadDocument does nothing in this state. */
    LOADING,
    /** A document of the package that is to be signed. */
    READY_TO_EDIT,
    /** A document whose goal is not signing: it is viewed and confirmed as read. */
    VIEW_SIGNED,
    /** A document already signed or read: it is only viewed. */
    SIGNED_OR_READ,
    /** No document has been loaded yet. */
    NOT_LOADED;

    /** The document was already signed or read, so its fields are not edited. */
    public boolean isConfirmed() {
        return this == SIGNED_OR_READ;
    }

    /** The document is only viewed and confirmed, so its fields are not edited. */
    public boolean isLocked() {
        return this == VIEW_SIGNED;
    }
}
