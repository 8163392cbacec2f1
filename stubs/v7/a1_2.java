// Stand-in: org.bouncycastle.asn1.DERSequence under its minified name v7.a1_2
// (f(encoding) = getEncoded(encoding)); the int argument of the vector constructor is an R8 marker.
package v7;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;

public class a1_2 extends DERSequence implements t_2 {
    public a1_2(ASN1EncodableVector vector, int marker) {
        super(s_2.real(vector));
    }

    public a1_2(ASN1Encodable[] elements) {
        super(s_2.real(elements));
    }

    @Override
    public f_2 q(int index) {
        ASN1Encodable element = getObjectAt(index);
        return element instanceof f_2 ? (f_2) element : s_2.of(element);
    }

    @Override
    public Enumeration r() {
        return getObjects();
    }

    public byte[] f(String encoding) throws IOException {
        return getEncoded(encoding);
    }

    @Override
    public s_2 c() {
        return this;
    }
}
