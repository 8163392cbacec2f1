// Stand-in: org.bouncycastle.asn1.ASN1Sequence under its minified name v7.t_2
// (n = getInstance, q = getObjectAt, r = getObjects).
package v7;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Sequence;

public interface t_2 extends s_2 {

    static t_2 n(Object obj) {
        if (obj == null || obj instanceof t_2) {
            return (t_2) obj;
        }
        return new a1_2(ASN1Sequence.getInstance(obj).toArray());
    }

    f_2 q(int index);

    Enumeration r();

    int size();
}
