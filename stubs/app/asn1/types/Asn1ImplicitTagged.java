// Stand-in: org.bouncycastle.asn1.BERTaggedObject under the alias app.asn1.types.Asn1ImplicitTagged.
package app.asn1.types;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.BERTaggedObject;

public class Asn1ImplicitTagged extends BERTaggedObject implements Asn1TaggedObject {
    public Asn1ImplicitTagged(boolean explicit, int tagNo, ASN1Encodable obj) {
        super(explicit, tagNo, obj);
    }
}
