// Stand-in: DLFactory.EMPTY_SEQUENCE of org.bouncycastle.asn1 under the alias app.asn1.types.EmptyAsn1Set.
package app.asn1.types;

import org.bouncycastle.asn1.ASN1EncodableVector;

public final class EmptyAsn1Set {
    public static final Asn1Collection EMPTY = new Asn1SetBuilder(new ASN1EncodableVector(0), 1);

    private EmptyAsn1Set() {
    }
}
