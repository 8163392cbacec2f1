/*
 * Abstract base for named nodes; the constructor keeps only the name.
 */
package document.packaging;

import markers.SavedStateMarker;

public abstract class NamedNode {

    public final String name;

    public NamedNode(String name, SavedStateMarker marker) {
        this.name = name;
    }
}
