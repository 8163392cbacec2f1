// Stand-in: kotlin.jvm.internal.DefaultConstructorMarker (synthetic-constructor marker, never instantiated) under the name markers.SavedStateMarker.
package markers;

public final class SavedStateMarker {
    private SavedStateMarker() {
    }
}
