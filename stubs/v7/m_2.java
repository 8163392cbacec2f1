// Stand-in: org.bouncycastle.asn1.ASN1Object under its minified name v7.m_2 (c() = toASN1Primitive(),
// f(encoding) = getEncoded(encoding)).
package v7;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

public abstract class m_2 extends ASN1Object implements f_2 {

    @Override
    public abstract s_2 c();

    @Override
    public ASN1Primitive toASN1Primitive() {
        return c().toASN1Primitive();
    }

    public byte[] f(String encoding) throws IOException {
        return getEncoded(encoding);
    }
}
