// Stand-in: the DigestCalculator of org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
// (JcaDigestCalculatorProviderBuilder$1$1) under its minified name w8.c_2$a (val$a = the algorithm,
// val$b = its DigestOutputStream, whose field h is the MessageDigest).
package w8;

import java.io.OutputStream;
import java.security.MessageDigest;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.DigestCalculator;

public class c_2$a implements DigestCalculator {
    public final o8.a_2 val$a;
    public final DigestOutputStream val$b;

    public c_2$a(o8.a_2 algorithm, DigestOutputStream stream) {
        this.val$a = algorithm;
        this.val$b = stream;
    }

    @Override
    public AlgorithmIdentifier getAlgorithmIdentifier() {
        return val$a;
    }

    @Override
    public OutputStream getOutputStream() {
        return val$b;
    }

    @Override
    public byte[] getDigest() {
        return val$b.h.digest();
    }

    /** JcaDigestCalculatorProviderBuilder.DigestOutputStream (private there); h = the digest. */
    public static class DigestOutputStream extends OutputStream {
        public final MessageDigest h;

        public DigestOutputStream(MessageDigest dig) {
            this.h = dig;
        }

        @Override
        public void write(byte[] bytes, int off, int len) {
            h.update(bytes, off, len);
        }

        @Override
        public void write(byte[] bytes) {
            h.update(bytes);
        }

        @Override
        public void write(int b) {
            h.update((byte) b);
        }
    }
}
