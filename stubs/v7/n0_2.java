// Stand-in: org.bouncycastle.asn1.DERBitString under its minified name v7.n0_2, typed by the code as an
// ASN1Object (v7.m_2); it hands on to the real DERBitString built from the same int.
package v7;

import org.bouncycastle.asn1.DERBitString;

public class n0_2 extends m_2 {
    public final DERBitString bits;

    public n0_2(int value) {
        this.bits = new DERBitString(value);
    }

    @Override
    public s_2 c() {
        return s_2.of(bits);
    }
}
