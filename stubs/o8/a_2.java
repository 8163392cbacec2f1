// Stand-in: org.bouncycastle.asn1.x509.AlgorithmIdentifier under its minified name o8.a_2
// (field h = the algorithm OID).
package o8;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import v7.n_2;

public class a_2 extends AlgorithmIdentifier {
    public final n_2 h;

    public a_2(n_2 algorithm) {
        super(algorithm);
        this.h = algorithm;
    }

    public a_2(n_2 algorithm, ASN1Encodable parameters) {
        super(algorithm, parameters);
        this.h = algorithm;
    }

    /** A library AlgorithmIdentifier under this name. */
    public static a_2 of(AlgorithmIdentifier id) {
        if (id == null || id instanceof a_2) {
            return (a_2) id;
        }
        n_2 algorithm = new n_2(id.getAlgorithm().getId());
        return id.getParameters() == null ? new a_2(algorithm) : new a_2(algorithm, id.getParameters());
    }
}
