// Stand-in: org.bouncycastle.asn1.cms.ContentInfo under its minified name y7.f_2 (e() = getEncoded()).
package y7;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cms.ContentInfo;

public class f_2 extends ContentInfo {
    public f_2(ASN1ObjectIdentifier contentType, ASN1Encodable content) {
        super(contentType, content);
    }

    public byte[] e() throws IOException {
        return getEncoded();
    }
}
