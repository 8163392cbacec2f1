// Stand-in: kotlin.jvm.internal.DefaultConstructorMarker (synthetic-constructor marker, never instantiated) under the name internal.ConstructorMarker.
package internal;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
