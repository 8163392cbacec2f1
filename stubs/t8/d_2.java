// Stand-in: org.bouncycastle.cms.CMSSignedData under its minified name t8.d_2.
package t8;

import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessable;
import org.bouncycastle.cms.CMSSignedData;

public class d_2 extends CMSSignedData {
    public d_2(CMSProcessable signedContent, ContentInfo sigData) throws CMSException {
        super(signedContent, sigData);
    }
}
