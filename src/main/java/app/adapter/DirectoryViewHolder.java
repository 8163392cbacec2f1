/*
 * Holds a directory row's name, error image and refresh button; the image and button may be null,
 * so NodeTreeAdapter checks them before use.
 */
package app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class DirectoryViewHolder extends NodeViewHolder {
    public final ImageView statusImage;

    public final Button refreshButton;

    public DirectoryViewHolder(TextView directoryName, ImageView statusImage, Button refreshButton) {
        super(directoryName, null);
        this.statusImage = statusImage;
        this.refreshButton = refreshButton;
    }
}
