/*
 * Single-method callback that hands an UnsentPackagesDialog to its implementer.
 */
package app.ui;

public interface ResultCallback {
    void onResult(UnsentPackagesDialog result);
}
