// Stand-in: BERFactory.EMPTY_SEQUENCE of org.bouncycastle.asn1 under the alias app.asn1.types.EmptyAsn1Sequence.
package app.asn1.types;

import org.bouncycastle.asn1.ASN1EncodableVector;

public final class EmptyAsn1Sequence {
    public static final Asn1SequenceBuilder EMPTY = new Asn1SequenceBuilder(new ASN1EncodableVector(0));

    private EmptyAsn1Sequence() {
    }
}
