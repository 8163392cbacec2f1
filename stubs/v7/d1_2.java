// Stand-in: org.bouncycastle.asn1.DERTaggedObject under its minified name v7.d1_2.
package v7;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERTaggedObject;

public class d1_2 extends DERTaggedObject implements s_2 {
    public d1_2(boolean explicit, int tagNo, ASN1Encodable obj) {
        super(explicit, tagNo, s_2.real(obj));
    }

    @Override
    public s_2 c() {
        return this;
    }
}
