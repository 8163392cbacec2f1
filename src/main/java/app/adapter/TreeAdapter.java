/*
 * Shows a tree as a flat RecyclerView list. TreeNode objects form the hierarchy under a root that
 * is never displayed, and visibleNodes holds the displayed nodes in order. Each node is paired
 * with a NodeMate that supplies its data and its expand and load flags, and the NodeCallbacks
 * binder creates and fills each row's content inside a shared row layout with indentation and an
 * arrow. setNodes replaces the top level, and expandNode inserts a node's children after it.
 * ItemClickListener handles collapsing and loading. Each of these edits visibleNodes and then
 * issues matching notify calls.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import b5.e_2;
import pl.fenvidor.sign.pdfsigner.R;

public final class TreeAdapter<H, M extends TreeAdapter.NodeMate<M>> extends RecyclerView.Adapter {

    public static final class TreeNode<M extends NodeMate<M>> {

        public final int viewType;

        public final M mate;

        public final ArrayList<TreeNode<M>> children;

        public TreeNode<M> parent;

        public boolean expanded;

        public boolean loading;

        /**
         * New nodes start expanded, and addChild resets that to false on attachment, so only a
         * detached root keeps it. The constructor also writes the back-link mate.node, so a mate
         * points to the last node built with it.
         */
        public TreeNode(int viewType, M mate) {

            this.children = new ArrayList<>();
            this.viewType = viewType;
            this.mate = mate;
            expanded = true;

            mate.node = this;
        }

        public final int getDepth() {

            return (parent == null) ? 0 : (parent.getDepth() + 1);
        }

        public final boolean isExpandable() {

            Boolean expandable = mate.getExpandable();
            // A mate returning null leaves the decision to the children, so a childless node then
            // counts as not expandable.
            return (expandable == null) ? (!children.isEmpty()) : expandable;
        }

        /**
         * The loop walks from this node up to the root and rejects the child if it is this node or
         * any of its ancestors, since adding it would form a cycle.
         */
        public final void addChild(TreeNode<M> child) {

            var other = this;

            // The child must not be this node or one of its ancestors
            while (true) {

                if (Objects.equals(other, child)) {
                    throw new IllegalStateException("There is already such a node");
                }

                other = other.parent;
                if (other == null) break;
            }

            child.expanded = false;
            child.parent = this;
            children.add(child);
        }

        /**
         * The root's children are collected even when the root is collapsed, because its parent is
         * null. Every other node adds its children only when expanded, which gives a depth-first,
         * pre-order list.
         */
        public final void collectVisible(ArrayList<TreeNode<M>> visibleNodes) {

            if (parent == null || expanded) {
                for (var child : children) {
                    visibleNodes.add(child);
                    child.collectVisible(visibleNodes);
                }
            }
        }

        /**
         * Counts this node plus every descendant reachable through expanded nodes; a collapsed
         * node counts 1.
         */
        public final int countVisible() {

            int count = 1;

            if (expanded) {
                for (var child : children) {
                    count += child.countVisible();
                }
            }

            return count;
        }

        public final int clearChildren() {

            var size = children.size();

            children.clear();

            return size;
        }
    }

    public static abstract class NodeMate<M extends NodeMate<M>> {

        public TreeNode<M> node;

        public abstract Boolean getExpandable();

        public abstract Boolean getLoadable();

        public final TreeNode<M> getNode() {

            return node;
        }
    }

    public interface NodeCallbacks<H, M extends NodeMate<M>> {

        H createContent(ViewGroup parent, int viewType);

        void bind(H content, int node, M data);
    }

    public final class NodeViewHolder extends RecyclerView.ViewHolder {

        public final H content;

        public final ImageView arrow;

        public final View view;

        public NodeViewHolder(View view, H content) {

            super(view);
            this.content = content;
            this.arrow = view.findViewById(R.id.arrowImageView);
            this.view = view;
        }
    }

    public final LayoutInflater inflater;

    public final TreeNode<M> root;

    public ArrayList<TreeNode<M>> visibleNodes;

    public k5.l_2<? super TreeAdapter.TreeNode<M>, a5.l_2> onNodeToggled;

    public NodeCallbacks<H, M> binder;

    public TreeAdapter(Context context, TreeNode<M> root) {

        super();

        this.root = root;

        this.visibleNodes = new ArrayList<>();
        // Only the root's children present at construction time, and their expanded descendants,
        // start visible.
        root.collectVisible(visibleNodes);

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {

        return visibleNodes.size();
    }

    @Override
    public int getItemViewType(int position) {

        return visibleNodes.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        var holder = (NodeViewHolder) viewHolder;

        var node = (TreeNode<M>) visibleNodes.get(position);

        // Top-level nodes have no indentation
        holder.view.setPaddingRelative(30 * (node.getDepth() - 1),
            0, 0, 0);

        var arrow = holder.arrow;
        if (!node.isExpandable())
            arrow.setVisibility(View.INVISIBLE);
        else {

            // The arrow is hidden while a load is pending; otherwise it is rotated 90 degrees when
            // expanded and 0 when collapsed.
            arrow.setVisibility(node.loading ? View.INVISIBLE : View.VISIBLE);
            arrow.setRotation(!node.expanded ? 0.0F : 90.0F);
        }

        holder.view.setOnClickListener(new ItemClickListener(this, node));

        var content = holder.content;
        if(content != null) {

            var binder = this.binder;
            if(binder != null) {

                // The binder receives the adapter position as its int argument, not the node.
                binder.bind(content, position, node.mate);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        var view = inflater.inflate(R.layout.list_item_tree, parent, false);
        var container = (FrameLayout) view.findViewById(R.id.container);

        var binder = this.binder;

        // Without a binder, rows are created with null content and binding skips the content step.
        var content = binder == null ? null : binder.createContent(container, viewType);
        return new NodeViewHolder(view, content);
    }

    public final void expandNode(int position) {

        var parent = (TreeNode<M>) visibleNodes.get(position);

        if (parent.isExpandable() && !parent.expanded) {

            parent.expanded = true;

            // Children are collapsed before insertion so that only the direct children appear,
            // matching what countVisible later counts when the node collapses.
            for (var child : parent.children)
                child.expanded = false;

            var children = parent.children;

            visibleNodes.addAll(position + 1, children);

            // The change call redraws the parent row's arrow. The inserted range starts right
            // after the parent; for example, a node at 4 with 3 children fills positions 5 to 7.
            notifyItemRangeChanged(position, 1, null);
            notifyItemRangeInserted(position + 1, children.size());
        }
    }

    public final static class ViewDesc<T> {

        public final int viewType;

        public final T viewObject;

        public ViewDesc(int viewType, T viewObject) {

            this.viewType = viewType;
            this.viewObject = viewObject;
        }

        @Override
        public boolean equals(Object other) {

            if (this == other) return true;

            if (!(other instanceof ViewDesc)) {
                return false;
            }

            var other2 = (ViewDesc<?>) other;

            if (viewType != other2.viewType) {
                return false;
            }

            if (!Objects.equals(viewObject, other2.viewObject)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {

            // For example, viewType 2 with a null viewObject hashes to 2 * 31 + 0 = 62.
            var result = Integer.hashCode(viewType);
            var viewObject = this.viewObject;
            return result * 31 + (viewObject == null ? 0 : viewObject.hashCode());
        }

        @Override
        public String toString() {

            return new StringBuilder("ViewDesc(viewType=").append(viewType).
                append(", viewObject=").append(viewObject).append(')').toString();
        }
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void setNodes(List<ViewDesc<M>> nodes) {

        // The previous top-level nodes are detached from the root but keep their own subtrees;
        // visibleNodes is rebuilt from the new nodes only.
        root.clearChildren();

        List<TreeNode<M>> nodes2 = new ArrayList<>(e_2.I(nodes, 10));
        var it = nodes.iterator();
        while(it.hasNext()) {

            var viewDesc = it.next();
            nodes2.add(new TreeNode<>(viewDesc.viewType, viewDesc.viewObject));
        }

        var it2 = nodes2.iterator();
        while(it2.hasNext()) {

            var index = it2.next();
            root.addChild(index);
        }

        visibleNodes.clear();

        visibleNodes.addAll(nodes2);

        // The whole list is replaced, so a full refresh is sent; addChild has collapsed every new
        // node, so only the top level shows.
        notifyDataSetChanged();
    }
}
