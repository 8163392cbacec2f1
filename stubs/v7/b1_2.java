// Stand-in: org.bouncycastle.asn1.DERSet under its minified name v7.b1_2
// (f(encoding) = getEncoded(encoding)); the int argument is an R8 marker.
package v7;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSet;

public class b1_2 extends DERSet implements v_2 {
    public b1_2(ASN1EncodableVector vector, int marker) {
        super(s_2.real(vector));
    }

    public b1_2(ASN1Encodable element, int marker) {
        super(s_2.real(element));
    }

    public b1_2(ASN1Encodable[] elements) {
        super(s_2.real(elements));
    }

    @Override
    public f_2 q(int index) {
        ASN1Encodable element = getObjectAt(index);
        // Elements that aren't f_2 come back as new s_2.of wrappers, unlike getObjectAt's stored
        // object.
        return element instanceof f_2 ? (f_2) element : s_2.of(element);
    }

    @Override
    public byte[] f(String encoding) throws IOException {
        return getEncoded(encoding);
    }

    @Override
    public s_2 c() {
        return this;
    }
}
