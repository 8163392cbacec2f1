/*
 * Base holder for tree rows, carrying the title view that bind fills with each node's name.
 */
package app.adapter;

import android.widget.TextView;

import internal.ConstructorMarker;

public abstract class NodeViewHolder
{
	public final TextView titleView;

	public NodeViewHolder(TextView titleView, ConstructorMarker marker)
	{
		super();
		this.titleView = titleView;
	}
}
