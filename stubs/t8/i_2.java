// Stand-in: org.bouncycastle.cms.DefaultCMSSignatureEncryptionAlgorithmFinder under its minified name t8.i_2
// (a = RSA_PKCS1d5, the real set).
package t8;

import java.util.Set;

import org.bouncycastle.cms.DefaultCMSSignatureEncryptionAlgorithmFinder;

public class i_2 extends DefaultCMSSignatureEncryptionAlgorithmFinder {
    public static final Set a = RSA_PKCS1d5;

    public i_2() {
        super();
    }
}
