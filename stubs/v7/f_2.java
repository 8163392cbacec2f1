// Stand-in: org.bouncycastle.asn1.ASN1Encodable under its minified name v7.f_2 (c() = toASN1Primitive()).
package v7;

import org.bouncycastle.asn1.ASN1Encodable;

public interface f_2 extends ASN1Encodable {
    s_2 c();
}
