/*
 * Declares a single method, onDocumentSelected, that receives a DeviceDocumentsFragment.
 */
package app.ui;

public interface DocumentSelectListener {
    void onDocumentSelected(DeviceDocumentsFragment screen);
}
