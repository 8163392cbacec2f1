/*
 * Callback that receives a UserDocumentsFragment as its result.
 */
package app.ui;

public interface ResultCallback2 {
    void onResult(UserDocumentsFragment result);
}
