// Stand-in: org.bouncycastle.asn1.cms.SignerIdentifier under its minified name y7.i_2.
package y7;

import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignerIdentifier;

public class i_2 extends SignerIdentifier {
    public i_2(IssuerAndSerialNumber id) {
        super(id);
    }
}
