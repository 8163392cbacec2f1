// Stand-in: org.bouncycastle.cert.jcajce.DefaultCertHelper (package-private in BouncyCastle) under the alias
// security.cert.CertificateHelper; it hands on to the real DefaultJcaJceHelper, as DefaultCertHelper does.
package security.cert;

import org.bouncycastle.jcajce.util.DefaultJcaJceHelper;

public class CertificateHelper extends DefaultJcaJceHelper {
    public CertificateHelper() {
        super();
    }
}
