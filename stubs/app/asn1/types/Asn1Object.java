// Stand-in: org.bouncycastle.asn1.ASN1Encodable under the alias app.asn1.types.Asn1Object
// (toPrimitive = toASN1Primitive).
package app.asn1.types;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;

public interface Asn1Object extends ASN1Encodable {

    default ASN1Primitive toPrimitive() {
        return toASN1Primitive();
    }

    /** A library object under this name. */
    static Asn1Object of(ASN1Encodable value) {
        if (value == null || value instanceof Asn1Object) {
            return (Asn1Object) value;
        }
        ASN1Primitive primitive = value.toASN1Primitive();
        return () -> primitive;
    }
}
