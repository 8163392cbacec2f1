/*
 * Base for signing states: every query answers false unless a subclass overrides it, and the
 * constructor ignores its argument.
 */
package app.signing;

public abstract class SigningState {
    public SigningState(l5.f_2 marker) {
    }

    public boolean hasDocuments() {
        return false;
    }

    public boolean containsDocument(String documentId) {
        return false;
    }

    public boolean canFinishSigning() {
        return false;
    }
}
