// Stand-in: kotlin.jvm.internal.Ref.FloatRef (box for a captured, mutated float) under its minified name l5.m_2.
package l5;

public final class m_2 implements java.io.Serializable {
    /** = element */
    public float h;

    @Override
    public String toString() {
        return String.valueOf(h);
    }
}
