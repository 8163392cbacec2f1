// Stand-in: org.bouncycastle.asn1.DERTaggedObject under the alias app.asn1.types.Asn1TaggedValue.
package app.asn1.types;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERTaggedObject;

public class Asn1TaggedValue extends DERTaggedObject implements Asn1TaggedObject {
    public Asn1TaggedValue(boolean explicit, int tagNo, ASN1Encodable obj) {
        super(explicit, tagNo, obj);
    }
}
