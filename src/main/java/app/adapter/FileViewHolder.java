package app.adapter;

import android.view.View;
import android.widget.TextView;

public final class FileViewHolder extends NodeViewHolder {
    public final TextView descriptionView;

    public final View rootView;

    /**
     * rootView takes the row click; descriptionView shows the document goal text.
     */
    public FileViewHolder(TextView fileNameView, TextView fileDescriptionView, View rootView)
    {
        super(fileNameView, null);
        this.descriptionView = fileDescriptionView;
        this.rootView = rootView;
    }
}
