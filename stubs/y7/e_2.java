// Stand-in: org.bouncycastle.asn1.cms.CMSObjectIdentifiers under its minified name y7.e_2 (g = signedData).
package y7;

import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;

import v7.n_2;

public final class e_2 {
    public static final n_2 g = new n_2(CMSObjectIdentifiers.signedData.getId());

    private e_2() {
    }
}
