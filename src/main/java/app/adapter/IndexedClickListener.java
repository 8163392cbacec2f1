/*
 * Routes a row click back to the adapter that bound the row, together with the row's position. The
 * constructor that is called sets kind. onClick uses kind to cast target back and to pick the
 * callback: DocumentsAdapter receives the document at that position, and EmailNotificationAdapter
 * receives the bare index.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;


/**
 * Click listener for list rows; kind 0 serves DocumentsAdapter, any other kind EmailNotificationAdapter.
 */
public final class IndexedClickListener implements View.OnClickListener
{
	/**
	 * Row index captured when the listener is built; onClick uses this value, not the row's
	 * position at the time of the click.
	 */
	public final int position;

	public final Object target;

	public final int kind;

	@Override
	public void onClick(View view) {
            switch (kind) {
                case 0:
                    final DocumentsAdapter this_DocumentsAdapter = (DocumentsAdapter) target;
                    final int position_position = (int) position;

                    Intrinsics.checkNotNullParameter(this_DocumentsAdapter, "this$0");

                    // clickListener may be null, and then the click is ignored.
                    if (this_DocumentsAdapter.clickListener != null) {
                        this_DocumentsAdapter.clickListener.invoke(this_DocumentsAdapter.documents.get(position_position));
                    }
                    return;

                default:
                    final EmailNotificationAdapter this_EmailNotificationAdapter = (EmailNotificationAdapter) target;
                    final int position2_position = (int) position;

                    Intrinsics.checkNotNullParameter(this_EmailNotificationAdapter, "this$0");
                    this_EmailNotificationAdapter.onItemClick.invoke(position2_position);
                    return;
            }
	}

	public IndexedClickListener(DocumentsAdapter this_XX, int position)
    {
        kind = 0;
        target = this_XX;
        this.position = position;
    }

	public IndexedClickListener(EmailNotificationAdapter this_XX, int position)
    {
        kind = 1;
        target = this_XX;
        this.position = position;
    }

}
