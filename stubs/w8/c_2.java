// Stand-in: the DigestCalculatorProvider that org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
// builds (JcaDigestCalculatorProviderBuilder$1) under its minified name w8.c_2; get() makes the digest
// calculator w8.c_2$a.
package w8;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.jcajce.util.DefaultJcaJceHelper;
import org.bouncycastle.jcajce.util.MessageDigestUtils;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.OperatorCreationException;

public class c_2 implements DigestCalculatorProvider {
    public final d_2 builder;

    public c_2(d_2 builder) {
        this.builder = builder;
    }

    @Override
    public c_2$a get(AlgorithmIdentifier algorithm) throws OperatorCreationException {
        MessageDigest dig;
        try {
            // Always uses the default JCA helper, so a provider set on the builder is ignored
            // here, whereas the library asks the builder's helper.
            dig = new DefaultJcaJceHelper().createMessageDigest(MessageDigestUtils.getDigestName(algorithm.getAlgorithm()));
        } catch (GeneralSecurityException e) {
            throw new OperatorCreationException("exception on setup: " + e, e);
        }
        return new c_2$a(o8.a_2.of(algorithm), new c_2$a.DigestOutputStream(dig));
    }
}
