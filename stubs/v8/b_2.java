// Stand-in: org.bouncycastle.operator.DigestAlgorithmIdentifierFinder under its minified name v8.b_2
// (a = find(AlgorithmIdentifier)); Default hands on to the real DefaultDigestAlgorithmIdentifierFinder.
package v8;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.DigestAlgorithmIdentifierFinder;

import o8.a_2;

public interface b_2 extends DigestAlgorithmIdentifierFinder {

    default a_2 a(AlgorithmIdentifier sigAlgId) {
        return a_2.of(find(sigAlgId));
    }

    class Default extends DefaultDigestAlgorithmIdentifierFinder implements b_2 {
    }
}
