// Stand-in: org.bouncycastle.asn1.cms.SignedData under its minified name y7.h_2.
package y7;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.SignedData;

public class h_2 extends SignedData {
    public h_2(ASN1Set digestAlgorithms, ContentInfo contentInfo, ASN1Set certificates, ASN1Set crls,
            ASN1Set signerInfos) {
        super(digestAlgorithms, contentInfo, certificates, crls, signerInfos);
    }
}
