/*
 * Shows a fragment's document items as a flat list in a RecyclerView backed by a TreeAdapter over
 * rootOfDocuments. Subclasses must set rootOfDocuments before onViewCreated, which builds the
 * adapter, binder, layout manager and swipe helper. They must also implement the refresh and
 * dismissal hooks. onDocumentsLoaded replaces the adapter's nodes, and swiping an unlocked
 * DocumentNodeData row reports it and removes that row.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.adapter.NodeTreeAdapter;
import app.adapter.NodeViewHolder;
import app.adapter.TreeAdapter;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentItem;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.data.DocumentNodeData;
import app.touch.ItemTouchCallback;
import pl.fenvidor.sign.pdfsigner.R;

public abstract class PackagesListFragment extends BaseDocumentsFragment {
    /**
     * Must be assigned before onViewCreated, otherwise onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    public TreeAdapter.TreeNode<DocumentItem> rootOfDocuments;
    /**
     * Created in onViewCreated; read it through getPackagesAdapter, which throws if it is still
     * unset.
     */
    public TreeAdapter<NodeViewHolder, DocumentItem> packagesAdapter;

    public abstract void onRefreshDocuments(DocumentItem p);

    public abstract void onDocumentDismissed(DocumentNodeData doc);

    public final TreeAdapter<NodeViewHolder, DocumentItem> getPackagesAdapter() {
        TreeAdapter<NodeViewHolder, DocumentItem> treeAdapter = this.packagesAdapter;
        if (treeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("packagesAdapter");
            // Unreachable: the call above always throws.
            throw null;
        }
        return treeAdapter;
    }

    public void onDocumentsLoaded(List<? extends DocumentItem> packages) {
        // collectionSizeOrDefault presizes the list to the input's size when it is a collection,
        // falling back to 10.
        List<TreeAdapter.ViewDesc<DocumentItem>> leaves = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(packages, 10));
        for (DocumentItem orgPackage : packages) {
            // Each item becomes one ViewDesc with the same first argument, 1, so the list holds
            // one entry per document in input order.
            leaves.add(new TreeAdapter.ViewDesc<>(1, orgPackage));
        }
        getPackagesAdapter().setNodes(leaves);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView1 = (RecyclerView) view.findViewById(R.id.documentsRecycleView);
        Context context = requireContext();
        TreeAdapter.TreeNode<DocumentItem> root = this.rootOfDocuments;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootOfDocuments");
            throw null;
        }
        // Replaces any earlier adapter, so a recreated view always gets a fresh adapter on the
        // current root.
        this.packagesAdapter = new TreeAdapter<>(context, root);
        getPackagesAdapter().binder = new NodeTreeAdapter(requireContext(), new DocumentClickAdapter(this), new RefreshDocumentsAdapter(this));
        recyclerView1.setAdapter(getPackagesAdapter());
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // Swipe handling is attached to this RecyclerView only.
        new ItemTouchHelper(new SwipeToDeleteCallback()).attachToRecyclerView(recyclerView1);
    }

    public final class SwipeToDeleteCallback extends ItemTouchCallback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            TreeAdapter<NodeViewHolder, DocumentItem> adapter = getPackagesAdapter();
            // Locked rows get zero drag and zero swipe flags. Other rows get swipe flags 48, which
            // is ItemTouchHelper.START (16) plus END (32).
            int position = viewHolder.getBindingAdapterPosition();
            // Locked items cannot be swiped away.
            return adapter.visibleNodes.get(position).mate.locked ? ItemTouchHelper.Callback.makeMovementFlags(0, 0) : ItemTouchHelper.Callback.makeMovementFlags(0, 48);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            TreeAdapter<NodeViewHolder, DocumentItem> adapter = getPackagesAdapter();
            int position = viewHolder.getBindingAdapterPosition();
            DocumentItem doc = adapter.visibleNodes.get(position).mate;
            // Only DocumentNodeData rows are reported and removed; other item types get no removal
            // here.
            if (doc instanceof DocumentNodeData) {
                // The subclass hook runs first, then the position is read again and the row is
                // removed from visibleNodes and announced to the adapter.
                onDocumentDismissed((DocumentNodeData) doc);
                TreeAdapter<NodeViewHolder, DocumentItem> adapter1 = getPackagesAdapter();
                int position1 = viewHolder.getBindingAdapterPosition();
                adapter1.visibleNodes.remove(position1);
                adapter1.notifyItemRemoved(position1);
            }
        }
    }
}
