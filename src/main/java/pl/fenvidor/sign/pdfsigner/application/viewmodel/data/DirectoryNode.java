package pl.fenvidor.sign.pdfsigner.application.viewmodel.data;

/**
 * A directory row. refreshing: the row offers its refresh button (once loaded or failed).
 */
public class DirectoryNode extends DocumentItem {

    public final boolean refreshing;

    public DirectoryNode(String name, Boolean refreshing) {
        super(name, Boolean.TRUE);
        this.refreshing = refreshing != null && refreshing;
    }

    public DirectoryNode(String name) {
        this(name, Boolean.TRUE);
    }
}
