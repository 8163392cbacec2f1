package pl.fenvidor.sign.pdfsigner.application.viewmodel.data;

/**
 * A directory row. refreshable: the row offers its refresh button (once loaded or failed).
 */
public class DirectoryNode extends DocumentItem {

    public final boolean refreshable;

    public DirectoryNode(String name, Boolean refreshable) {
        super(name, Boolean.TRUE);
        this.refreshable = refreshable != null && refreshable;
    }

    public DirectoryNode(String name) {
        this(name, Boolean.TRUE);
    }
}
