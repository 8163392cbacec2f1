// Stand-in: org.bouncycastle.asn1.ASN1ObjectIdentifier under its minified name v7.n_2
// (q() = intern(), field h = the identifier string).
package v7;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class n_2 extends ASN1ObjectIdentifier implements s_2 {
    private static final ConcurrentMap<String, n_2> pool = new ConcurrentHashMap<>();

    public final String h;

    public n_2(String identifier) {
        super(identifier);
        this.h = getId();
    }

    public n_2(n_2 parent, String branchId) {
        this(parent.branch(branchId).getId());
    }

    public n_2 q() {
        // Drops the library's interned object and returns the first n_2 pooled per identifier.
        super.intern();
        n_2 existing = pool.putIfAbsent(h, this);
        return existing == null ? this : existing;
    }

    @Override
    public s_2 c() {
        return this;
    }
}
