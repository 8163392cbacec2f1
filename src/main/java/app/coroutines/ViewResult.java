package app.coroutines;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewResult {
    /**
     * The marker is unused, and subclasses pass null.
     */
    public ViewResult(DefaultConstructorMarker marker) {}
}
