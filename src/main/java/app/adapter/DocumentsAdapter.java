/*
 * Shows document descriptions in a RecyclerView, one row per element of documents.
 * onCreateViewHolder inflates the row layout, and DocumentViewHolder looks up its four views once.
 * onBindViewHolder then fills them from the document at that position, choosing the goal text, the
 * icons and the text color by the signed-or-read state. Each bound row gets an
 * IndexedClickListener, which hands that document to clickListener.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.function.OneArgFunction;

import java.util.List;

import lang.Unit;

import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.dto.DocumentDescriptionParcelable;


public final class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder>
{

	public static final class DocumentViewHolder extends RecyclerView.ViewHolder
	{

		public final View rootView;

		public final TextView fileNameView;

		public final TextView processedDescriptionView;

		public final ImageView statusIcon;

		public final ImageView documentIcon;

		/**
		 * Resolves the views once per holder so binding does not search the view tree again; a
		 * missing id fails the not-null check at construction.
		 */
		public DocumentViewHolder(View itemView)
		{
			super(itemView);
			this.rootView = itemView;

			View view = itemView.findViewById(R.id.fileName);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.fileName)");
			this.fileNameView = (TextView) view;

			view = itemView.findViewById(R.id.processedDocumentDescriptionTextView);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.processedDocumentDescriptionTextView)");
			this.processedDescriptionView = (TextView) view;

			view = itemView.findViewById(R.id.circleProcessedDocumentImageView);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.circleProcessedDocumentImageView)");
			this.statusIcon = (ImageView) view;

			view = itemView.findViewById(R.id.processedDocumentImageView);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.processedDocumentImageView)");
			this.documentIcon = (ImageView) view;
		}
	}

	/**
	 * Receives the clicked document; while it is null, clicks on rows do nothing.
	 */
	public kotlin.jvm.functions.Function1<? super DocumentDescriptionParcelable, kotlin.Unit> clickListener;

	public final Context context;

	/**
	 * Taken from a plain TextView so that a recycled row that was colored green can be reset to
	 * the theme's default colors.
	 */
	public final ColorStateList defaultTextColors;

	/**
	 * IndexedClickListener indexes this list when a row is clicked, using the position saved when
	 * the row was bound.
	 */
	public List<DocumentDescriptionParcelable> documents;

	public final LayoutInflater inflater;

	public DocumentsAdapter(Context context, List<DocumentDescriptionParcelable> documents)
	{
		super();
		this.context = context;
		this.documents = documents;
		LayoutInflater from = LayoutInflater.from(context);
		Intrinsics.checkNotNullExpressionValue(from, "from(context)");
		this.inflater = from;

		this.defaultTextColors = new TextView(context).getTextColors();
	}

	@Override
	public int getItemCount()
	{
		return documents.size();
	}

	@Override
	public void onBindViewHolder(DocumentViewHolder holder, int position)
	{
		Intrinsics.checkNotNullParameter(holder, "holder");
		DocumentDescriptionParcelable document = this.documents.get(position);
		holder.fileNameView.setText(document.getName());
		TextView processedDescriptionView = holder.processedDescriptionView;

		// Switching on a null enum throws NullPointerException, so a document without a goal is
		// given empty text before the switch.
		if (document.getDocumentGoal() == null)
        {
            processedDescriptionView.setText("");
        }
		else
		{
			switch (document.getDocumentGoal())
			{
				case NOT_PROCESSED:
					processedDescriptionView.setText(context.getString(R.string.not_processed));
					break;
				// For READ and SIGN the text depends on isSignedOrRead: a signed SIGN document
				// shows document_ready_to_send, and an unsigned one shows signature_required.
				case READ:
					processedDescriptionView.setText(document.isSignedOrRead() ? context.getString(R.string.document_ready_to_send) : context.getString(R.string.required_reading));
					break;
				case SIGN:
					processedDescriptionView.setText(document.isSignedOrRead() ? context.getString(R.string.document_ready_to_send) : context.getString(R.string.signature_required));
					break;
				case PAPER_SIGN:
					processedDescriptionView.setText(context.getString(R.string.to_sign_on_paper));
					break;
				default:
					processedDescriptionView.setText("");
			}
		}

        // Both branches set the icons and the color, because a recycled holder keeps whatever the
        // previous document set. For example, a signed document gets the greenish circle, the
        // green document icon and green text.
        if (document.isSignedOrRead())
		{
			holder.statusIcon.setImageResource(R.drawable.ic_circle_48_greenish);
			holder.documentIcon.setImageResource(R.drawable.ic_document_24_green);
			processedDescriptionView.setTextColor(context.getColor(R.color.infiniteTextGreen));
		}
		else
		{
			holder.statusIcon.setImageResource(R.drawable.ic_circle_48_blueish);
			holder.documentIcon.setImageResource(R.drawable.ic_document_24);
			processedDescriptionView.setTextColor(defaultTextColors);
		}
		// A new listener is installed on every bind so the row's click maps to the position it was
		// bound with.
		holder.rootView.setOnClickListener(new IndexedClickListener(this, position));
	}

	@Override
	public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		Intrinsics.checkNotNullParameter(parent, "parent");
		View view = this.inflater.inflate(R.layout.list_item_document_under_signature, parent, false);
		Intrinsics.checkNotNullExpressionValue(view, "view");
		return new DocumentViewHolder(view);
	}

}
