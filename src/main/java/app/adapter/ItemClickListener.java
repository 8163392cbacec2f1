/*
 * Handles row clicks for two adapters, choosing the behaviour by kind. Kind 0 holds a
 * PackageListAdapter and a PackageSnapshot, and passes the snapshot's packageId to the adapter's
 * onPackageClick. Kind 1 holds a TreeAdapter and one of its nodes, and toggles that node. The tree
 * branch edits the adapter's visibleNodes directly and then sends matching notify calls, so
 * RecyclerView stays in step with the list.
 */
package app.adapter;

import android.view.View;

import java.util.Objects;

import app.model.PackageSnapshot;

public final class ItemClickListener implements View.OnClickListener {

    public final Object adapter;

    // 0: click on a package item, otherwise: click on a tree node
    public final int kind;

    public final Object item;

    @Override
    public final void onClick(View view) {

        switch(kind) {

            case 0:

                var adapter = (PackageListAdapter) this.adapter;
                var item = (PackageSnapshot) this.item;

                adapter.onPackageClick.invoke(item.packageId);
                return;

            default:

                var treeAdapter = (TreeAdapter<?, ?>) this.adapter;
                var node = (TreeAdapter.TreeNode<?>) this.item;

                // The index is looked up again at click time because expanding or collapsing other
                // nodes shifts positions after binding; -1 means the node is no longer shown, so
                // the click is ignored.
                var position = treeAdapter.visibleNodes.indexOf(node);

                if (position == -1) {
                    return;
                }

                if (!node.expanded) {

                    // Only an exact Boolean false from getLoadable takes this branch; null or true
                    // goes to expandNode. The loading flag stops repeat clicks from calling
                    // onNodeToggled again, and redrawing the row hides its arrow.
                    if (Objects.equals(node.mate.getLoadable(), false)) {

                        if(!node.loading) {

                            node.loading = true;

                            k5.l_2 listener = treeAdapter.onNodeToggled;
                            if(listener != null) {
                                listener.q(node);
                            }

                            treeAdapter.notifyItemChanged(position);
                        }
                    }
                    else {

                        treeAdapter.expandNode(position);
                    }
                }
                else {

                    var visibleNode = (TreeAdapter.TreeNode<?>) treeAdapter.
                        visibleNodes.get(position);

                    if (visibleNode.isExpandable() && visibleNode.expanded) {

                        // countVisible includes the node itself, hence the minus one, and it must
                        // run before expanded is cleared or it would return 1. For example, three
                        // shown children, one of them expanded with two shown children, gives 6 -
                        // 1 = 5 removals, each at position + 1 because the list shifts after every
                        // remove.
                        var subtreeSize = visibleNode.countVisible() - 1;
                        visibleNode.expanded = false;
                        for (var i = 0; i < subtreeSize; i++)
                            treeAdapter.visibleNodes.remove(position + 1);

                        treeAdapter.notifyItemRangeChanged(position, 1, null);
                        treeAdapter.notifyItemRangeRemoved(position + 1, subtreeSize);
                    }
                }
        }
    }

    public ItemClickListener(PackageListAdapter adapter, PackageSnapshot item) {

        this.kind = 0;
        this.adapter = adapter;
        this.item = item;
    }

    public ItemClickListener(TreeAdapter<?, ?> adapter, TreeAdapter.TreeNode<?> node) {

        this.kind = 1;
        this.adapter = adapter;
        this.item = node;
    }
}
