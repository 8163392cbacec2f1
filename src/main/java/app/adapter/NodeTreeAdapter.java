/*
 * Supplies TreeAdapter with the rows of a document tree. createContent inflates a directory or
 * file row by view type, and bind fills a holder from a DocumentItem. Directory rows show an error
 * marker and, for refreshable nodes, a refresh button that reports the node to
 * directoryClickListener. File rows show a goal description and report clicks on the whole row to
 * fileClickListener. Both callbacks are passed in at construction and may be null.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.function.OneArgFunction;

import lang.Unit;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DirectoryNode;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentItem;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentNodeData;

import pl.fenvidor.sign.pdfsigner.R;


public final class NodeTreeAdapter implements TreeAdapter.NodeCallbacks<NodeViewHolder, DocumentItem>
{
	public final Context context;

	public final LayoutInflater inflater;

	public final OneArgFunction<DocumentNodeData, Unit> fileClickListener;

	public final OneArgFunction<DocumentItem, Unit> directoryClickListener;

	public NodeTreeAdapter(Context context, OneArgFunction<? super DocumentNodeData, Unit> fileClickListener,
						   OneArgFunction<? super DocumentItem, Unit> directoryClickListener)
	{
		super();
		this.context = context;
		// These casts narrow wildcard types without a check; they hold because the listeners only
		// take nodes as arguments.
		this.fileClickListener = (OneArgFunction<DocumentNodeData, Unit>) fileClickListener;
		this.directoryClickListener = (OneArgFunction<DocumentItem, Unit>) directoryClickListener;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public void bind(NodeViewHolder holder, int position, DocumentItem nodeMate)
	{
		NodeViewHolder nodeViewHolder = (NodeViewHolder) holder;
		DocumentItem documentNodeData = (DocumentItem) nodeMate;
		Intrinsics.checkNotNullParameter(documentNodeData, "nodeMate");

		nodeViewHolder.titleView.setText(documentNodeData.name);

        if (nodeViewHolder instanceof DirectoryViewHolder)
		{
			DirectoryViewHolder directoryViewHolder = (DirectoryViewHolder) nodeViewHolder;
			// statusImage and refreshButton come from unchecked findViewById results in
			// createContent, so each is tested for null. The error marker shows only when error is
			// exactly Boolean.TRUE; null or false hides it.
			if (directoryViewHolder.statusImage != null)
			{
				directoryViewHolder.statusImage.setVisibility(Intrinsics.areEqual(documentNodeData.error, Boolean.TRUE) ? View.VISIBLE : View.INVISIBLE);
			}

			// Only a DirectoryNode carries a refreshable flag; other items count as not refreshable.
			boolean isRefreshable = false;

            if (nodeMate instanceof DirectoryNode)
			{
				DirectoryNode dir = (DirectoryNode) nodeMate;
				isRefreshable = dir.refreshable;
			}
			// Example: a refreshable node with loaded false and error TRUE shows the button, while
			// loaded false with error null hides it.
			if (directoryViewHolder.refreshButton != null)
			{
				// Shown only for a refreshable node that is loaded or has an error. With
				// isRefreshable false it is always hidden.
				directoryViewHolder.refreshButton.setVisibility((documentNodeData.getState().loaded || Intrinsics.areEqual(documentNodeData.error, Boolean.TRUE)) && isRefreshable ? View.VISIBLE : View.INVISIBLE);
			}

			// A new listener on every bind keeps the button tied to the node now shown in this
			// recycled holder.
			Button refreshButton = directoryViewHolder.refreshButton;
			if (refreshButton != null)
			{
				refreshButton.setOnClickListener(new NodeClickListener(this, documentNodeData, 0));
			}
		}

        // Both checks are needed because the row listener and the description read
        // DocumentNodeData fields; a file holder bound to any other item type gets only its title.
        if (nodeViewHolder instanceof FileViewHolder && nodeMate instanceof DocumentNodeData)
		{
			FileViewHolder fileViewHolder = (FileViewHolder) nodeViewHolder;

			fileViewHolder.rootView.setOnClickListener(new NodeClickListener(this, documentNodeData, 1));
            DocumentNodeData nodeData = (DocumentNodeData) nodeMate;
			TextView descriptionView = fileViewHolder.descriptionView;

            // Null is handled first because switching on a null enum throws NullPointerException.
            // Unlike DocumentsAdapter, the text depends only on the goal; for example, SIGN always
            // shows to_sign.
            if (nodeData.documentGoal == null)
            {
                descriptionView.setText("");
            }
            else {
                switch (nodeData.documentGoal)
                {
                    case NOT_PROCESSED:
                        descriptionView.setText(context.getString(R.string.not_processed));
                        break;
                    case READ:
                        descriptionView.setText(context.getString(R.string.to_read));
                        break;
                    case SIGN:
                        descriptionView.setText(context.getString(R.string.to_sign));
                        break;
                    case PAPER_SIGN:
                        descriptionView.setText(context.getString(R.string.to_sign_on_paper));
                        break;
                    default:
                        descriptionView.setText("");
                }
            }

		}
	}

	@Override
	public NodeViewHolder createContent(ViewGroup parent, int viewType)
	{
		// bind branches on the holder class rather than on the view type, so the view type and the
		// holder class chosen here must stay paired.
		NodeViewHolder viewHolder;

		// View type 0 is a directory row, anything else a file row
		if (viewType == 0)
		{
			View layout = this.inflater.inflate(R.layout.list_item_directory, parent, true);

			View v = layout.findViewById(R.id.directoryName);
			Intrinsics.checkNotNullExpressionValue(v, "layout.findViewById(R.id.directoryName)");
			TextView directoryNameTextView = (TextView) v;

			// These are not null-checked: the holder accepts null here, and bind skips missing
			// views.
			ImageView statusImage = (ImageView) layout.findViewById(R.id.errorImageView);
			Button refreshButton = (Button) layout.findViewById(R.id.refreshImageButton);

			viewHolder = new DirectoryViewHolder(directoryNameTextView, statusImage, refreshButton);
		}
		else
		{
			View view = this.inflater.inflate(R.layout.list_item_file, parent, true);

			View v = view.findViewById(R.id.fileName);
			Intrinsics.checkNotNullExpressionValue(v, "layout.findViewById(R.id.fileName)");
			TextView fileNameTextView = (TextView) v;

			v = view.findViewById(R.id.fileDescriptionTextView);
			Intrinsics.checkNotNullExpressionValue(v, "layout.findViewById(R.id.fileDescriptionTextView)");
			TextView fileDescriptionTextView = (TextView) v;

			viewHolder = new FileViewHolder(fileNameTextView, fileDescriptionTextView, view);
		}

		return viewHolder;
	}
}
