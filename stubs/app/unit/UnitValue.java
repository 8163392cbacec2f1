// Stand-in: kotlin.Unit under the alias app.unit.UnitValue (same singleton role as a5.l_2).
package app.unit;

public final class UnitValue extends a5.l_2 {
    /** = kotlin.Unit.INSTANCE */
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
