// Stand-in: org.bouncycastle.asn1.ASN1Set under its minified name v7.v_2
// (n = getInstance, q = getObjectAt, f(encoding) = getEncoded(encoding)).
package v7;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Set;

public interface v_2 extends s_2 {

    static v_2 n(Object obj) {
        if (obj == null || obj instanceof v_2) {
            return (v_2) obj;
        }
        return new b1_2(ASN1Set.getInstance(obj).toArray());
    }

    f_2 q(int index);

    int size();

    byte[] f(String encoding) throws IOException;
}
