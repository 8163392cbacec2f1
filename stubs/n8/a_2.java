// Stand-in: org.bouncycastle.asn1.x500.style.BCStyle under its minified name n8.a_2 (m = INSTANCE, d = CN).
package n8;

import org.bouncycastle.asn1.x500.style.BCStyle;

import o2.f_2;
import v7.n_2;

public class a_2 extends BCStyle implements f_2 {
    public static final n_2 d = new n_2(BCStyle.CN.getId());
    public static final a_2 m = new a_2();

    protected a_2() {
        super();
    }
}
