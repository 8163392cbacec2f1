// Stand-in: org.bouncycastle.asn1.BERSequence (BERFactory.createSequence) under the alias
// app.asn1.types.Asn1SequenceBuilder.
package app.asn1.types;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.BERSequence;

public class Asn1SequenceBuilder extends BERSequence implements Asn1Object {
    public Asn1SequenceBuilder(ASN1EncodableVector vector) {
        super(vector);
    }
}
