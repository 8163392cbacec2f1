/*
 * Attaches a PdfPaintToolbarListener, built from a fragment and a position, to a view as its click
 * listener.
 */
package app.ui;

import android.view.View;

public final class ClickListeners {

    public static void bind(final PdfPageFragment fragment, final int position, final View view) {
        view.setOnClickListener(new PdfPaintToolbarListener(fragment, position));
    }
}
