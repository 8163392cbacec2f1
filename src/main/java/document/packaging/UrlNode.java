package document.packaging;

import checks.ContextModule;

public final class UrlNode extends NamedNode {

    public final String url;
    public final String path;

    /**
     * name, id and url must be non-null; path may be null.
     */
    public UrlNode(String name, String id, String url, String path) {
        super(name, null);
        ContextModule.checkParameterNotNull(name, "name");
        ContextModule.checkParameterNotNull(id, "id");
        ContextModule.checkParameterNotNull(url, "url");
        this.url = url;
        this.path = path;
    }
}
