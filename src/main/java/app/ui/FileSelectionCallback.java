/*
 * Single-method callback that receives a ShelfFragment.
 */
package app.ui;

public interface FileSelectionCallback {
    void onFileSelected(ShelfFragment shelfFragment);
}
