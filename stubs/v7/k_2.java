// Stand-in: org.bouncycastle.asn1.ASN1Integer under its minified name v7.k_2.
package v7;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Integer;

public class k_2 extends ASN1Integer implements s_2 {
    public k_2(long value) {
        super(value);
    }

    public k_2(BigInteger value) {
        super(value);
    }

    @Override
    public s_2 c() {
        return this;
    }
}
