// Stand-in: org.bouncycastle.operator.jcajce.JcaContentSignerBuilder under its minified name w8.b_2
// (field a = its OperatorHelper, field b_4 = sigAlgId).
package w8;

import java.security.GeneralSecurityException;
import java.security.Signature;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.jcajce.util.DefaultJcaJceHelper;
import org.bouncycastle.jcajce.util.JcaJceHelper;
import org.bouncycastle.operator.DefaultAlgorithmNameFinder;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class b_2 extends JcaContentSignerBuilder {
    /**
     * Always uses the default JCA helper, since the library's setProvider replaces only the
     * library's own private helper and never this field.
     */
    public final OperatorHelper a = new OperatorHelper(new DefaultJcaJceHelper());
    public final o8.a_2 b_4;

    public b_2(String signatureAlgorithm) {
        super(signatureAlgorithm);
        this.b_4 = o8.a_2.of(new DefaultSignatureAlgorithmIdentifierFinder().find(signatureAlgorithm));
    }

    /** Stand-in: org.bouncycastle.operator.jcajce.OperatorHelper (package-private); b = createSignature. */
    public static class OperatorHelper {
        private final JcaJceHelper helper;

        public OperatorHelper(JcaJceHelper helper) {
            this.helper = helper;
        }

        public Signature b(AlgorithmIdentifier sigAlgId) throws GeneralSecurityException {
            return helper.createSignature(new DefaultAlgorithmNameFinder().getAlgorithmName(sigAlgId));
        }
    }
}
