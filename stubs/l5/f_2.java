// Stand-in: kotlin.jvm.internal.DefaultConstructorMarker (synthetic-constructor marker, never instantiated) under the name l5.f_2.
package l5;

public final class f_2 {
    private f_2() {
    }
}
