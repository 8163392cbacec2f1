// Stand-in: kotlin.Unit under the alias lang.Unit (same singleton role as a5.l_2).
package lang;

public final class Unit extends a5.l_2 {
    /** = kotlin.Unit.INSTANCE */
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
