// Stand-in: kotlin.jvm.internal.DefaultConstructorMarker (synthetic-constructor marker, never instantiated) under the name internal.SavedStateMarker.
package internal;

public final class SavedStateMarker {
    private SavedStateMarker() {
    }
}
