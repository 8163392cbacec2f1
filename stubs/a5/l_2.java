// Stand-in: kotlin.Unit under its minified name a5.l_2 (kotlin.Unit is final, so this is a singleton that
// hands its identity-free behaviour on to kotlin.Unit.INSTANCE).
package a5;

public class l_2 {
    /** = kotlin.Unit.INSTANCE */
    public static final l_2 a = new l_2();

    protected l_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
