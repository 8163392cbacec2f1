/*
 * Declares a single callback, onFragmentCreated, receiving a SignedDocumentsFragment instance.
 */
package app.ui;

public interface FragmentCallback {
    void onFragmentCreated(SignedDocumentsFragment signedDocumentsFragment);
}
