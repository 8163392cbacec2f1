package pl.fenvidor.sign.pdfsigner.application.viewmodel.data;

import app.adapter.TreeAdapter;

/**
 * One row of a document tree: a directory (DirectoryNode) or a document (DocumentNodeData). The
 * fields are read straight by the tree binder (NodeTreeAdapter) and the list fragments.
 */
public abstract class DocumentItem extends TreeAdapter.NodeMate<DocumentItem> {

    public final String name;

    /**
     * Whether the row shows an arrow. Null leaves it to whether the node has children.
     */
    public Boolean expandable;

    /**
     * False while the children of a directory are still to be requested; set once they are loaded
     * (null for an item that cannot be expanded).
     */
    public Boolean expanded;

    /**
     * TRUE when loading the children failed; the row then shows the error icon.
     */
    public Boolean error;

    /**
     * A locked item cannot be swiped away.
     */
    public boolean locked;

    protected DocumentItem(String name, Boolean expandable) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        this.name = name;
        this.expandable = expandable;
    }

    @Override
    public Boolean getExpandable() {
        return expandable;
    }

    public void setExpandable(Boolean expandable) {
        this.expandable = expandable;
    }

    /**
     * Only an explicit false makes a tap request the children (TreeAdapter.onNodeToggled) instead
     * of expanding at once.
     */
    @Override
    public Boolean getLoadable() {
        return expanded;
    }

    public State getState() {
        return new State(Boolean.TRUE.equals(expanded));
    }

    /**
     * loaded: the children have been loaded.
     */
    public static final class State {

        public final boolean loaded;

        public State(boolean loaded) {
            this.loaded = loaded;
        }
    }
}
