// Stand-in: the ContentSigner that org.bouncycastle.operator.jcajce.JcaContentSignerBuilder.build makes
// (JcaContentSignerBuilder$1) under its minified name w8.a_2 (field a = getOutputStream(),
// field b_4 = getAlgorithmIdentifier(), a() = getSignature()).
package w8;

import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.jcajce.io.OutputStreamFactory;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.RuntimeOperatorException;

public class a_2 implements ContentSigner {
    public final OutputStream a;
    public final o8.a_2 b_4;
    public final Signature sig;

    public a_2(b_2 builder, Signature sig, o8.a_2 signatureAlgId) {
        this.sig = sig;
        this.b_4 = signatureAlgId;
        this.a = OutputStreamFactory.createStream(sig);
    }

    public byte[] a() {
        try {
            return sig.sign();
        } catch (SignatureException e) {
            throw new RuntimeOperatorException("exception obtaining signature: " + e.getMessage(), e);
        }
    }

    @Override
    public AlgorithmIdentifier getAlgorithmIdentifier() {
        return b_4;
    }

    @Override
    public OutputStream getOutputStream() {
        return a;
    }

    @Override
    public byte[] getSignature() {
        return a();
    }
}
