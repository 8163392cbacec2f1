// Stand-in: org.bouncycastle.cert.CertUtils (package-private in BouncyCastle) under its minified name
// r8.a_2: a = generateStructure(tbsCert, sigAlgId, signature), done as CertUtils does it.
package r8;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.TBSCertificate;

import o8.b_2;

public final class a_2 {
    private a_2() {
    }

    public static b_2 a(TBSCertificate tbsCert, AlgorithmIdentifier sigAlgId, byte[] signature) {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(tbsCert);
        v.add(sigAlgId);
        v.add(new DERBitString(signature));
        return new b_2(Certificate.getInstance(new DERSequence(v)));
    }
}
