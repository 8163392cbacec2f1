// Stand-in: org.bouncycastle.cert.X509CertificateHolder under the alias certs.EncodedCertificate.
package certs;

import java.io.IOException;

import org.bouncycastle.cert.X509CertificateHolder;

public class EncodedCertificate extends X509CertificateHolder {
    public EncodedCertificate(byte[] certEncoding) throws IOException {
        super(certEncoding);
    }
}
