/*
 * Named node carrying a required URL and an optional path; the id is null-checked but not stored.
 */
package document.packaging;

import kotlin.jvm.internal.Intrinsics;


public final class UrlNode extends NamedNode {

    public final String url;
    public final String path;

    public UrlNode(String name, String id, String url, String path) {
        super(name, null);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.path = path;
    }
}
