/*
 * Forwards a tree-row click to one of NodeTreeAdapter's two callbacks, passing the node the row
 * was bound to. NodeTreeAdapter.bind creates kind 0 for a directory's refresh button and kind 1
 * for a file row's root view. It creates a kind-1 listener only for a DocumentNodeData node.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.function.OneArgFunction;

import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentItem;


/**
 * Click listener for tree rows; kind 0 is the directory refresh button, any other kind a file row.
 */
public final class NodeClickListener implements View.OnClickListener
{
	public final NodeTreeAdapter adapter;

	public final DocumentItem node;

	public final int kind;

	@Override
	public void onClick(View view) {
            switch (kind) {
                case 0:
                    final NodeTreeAdapter this_NodeTreeAdapter = adapter;
                    final DocumentItem node = this.node;

                    Intrinsics.checkNotNullParameter(this_NodeTreeAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(node, "$nodeMate");

                    // Either callback may be null, and then the click does nothing.
                    if (this_NodeTreeAdapter.directoryClickListener != null) {
                        this_NodeTreeAdapter.directoryClickListener.invoke(node);
                    }
                    return;

                default:
                    final NodeTreeAdapter this_NodeTreeAdapter2 = adapter;
                    final DocumentItem node2 = this.node;

                    Intrinsics.checkNotNullParameter(this_NodeTreeAdapter2, "this$0");
                    Intrinsics.checkNotNullParameter(node2, "$nodeMate");
                    // The raw call passes a DocumentItem. This matches the listener's
                    // DocumentNodeData parameter because bind creates this kind only for
                    // DocumentNodeData nodes.
                    OneArgFunction fileClickListener = this_NodeTreeAdapter2.fileClickListener;
                    if (fileClickListener != null) {
                        fileClickListener.invoke(node2);
                    }
                    return;
            }
	}

	public NodeClickListener(NodeTreeAdapter adapter, DocumentItem node, int kind)
    {
        this.kind = kind;
        this.adapter = adapter;
        this.node = node;
    }
}
