// Stand-in: org.bouncycastle.asn1.ASN1ObjectIdentifier under the alias asn1.UnsentStore (the same class as
// its minified name v7.n_2).
package asn1;

import v7.n_2;

public class UnsentStore extends n_2 {
    public UnsentStore(String identifier) {
        super(identifier);
    }

    public UnsentStore(UnsentStore parent, String branchId) {
        super(parent, branchId);
    }
}
