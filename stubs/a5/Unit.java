// Stand-in: kotlin.Unit under the alias a5.Unit (same singleton role as a5.l_2).
package a5;

public final class Unit extends a5.l_2 {
    /** = kotlin.Unit.INSTANCE */
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
