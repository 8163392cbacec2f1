package document.packaging;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;


public final class ParentNode extends NamedNode {

    public final LinkedHashMap<String, NamedNode> children;

    public ParentNode(String name, LinkedHashMap<String, NamedNode> children, int mask) {
        // The marker argument passed up is always null.
        super(name, null);
        // Bit 2 of mask asks for a new, empty map of children
        if ((mask & 2) != 0) {
            children = new LinkedHashMap<>();
        }
        // Checks run after the default is applied, so null children fail only when bit 2 is clear.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(children, "children");
        // The map is kept by reference, so later changes by the caller show through.
        this.children = children;
    }

    /**
     * A node with a new, empty map of children.
     */
    public ParentNode(String name) {
        this(name, null, 2);
    }
}
