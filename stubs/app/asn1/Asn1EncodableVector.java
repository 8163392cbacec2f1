// Stand-in: org.bouncycastle.asn1.ASN1EncodableVector under the alias app.asn1.Asn1EncodableVector
// (the (int, Object) constructor is R8's merged form; get() hands elements out as Asn1Object).
package app.asn1;

import org.bouncycastle.asn1.ASN1EncodableVector;

import app.asn1.types.Asn1Object;

public class Asn1EncodableVector extends ASN1EncodableVector {
    public Asn1EncodableVector(int initialCapacity, Object marker) {
        super(initialCapacity);
    }

    @Override
    public Asn1Object get(int i) {
        return Asn1Object.of(super.get(i));
    }
}
