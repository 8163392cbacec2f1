// Stand-in: org.bouncycastle.asn1.DLSequence (DLFactory.createSequence) under the alias
// app.asn1.types.Asn1SetBuilder; the int argument is an R8 marker.
package app.asn1.types;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DLSequence;

public class Asn1SetBuilder extends DLSequence implements Asn1Collection {
    public Asn1SetBuilder(ASN1EncodableVector vector, int marker) {
        super(vector);
    }
}
