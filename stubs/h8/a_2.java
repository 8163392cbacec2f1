// Stand-in: org.bouncycastle.asn1.oiw.OIWObjectIdentifiers under its minified name h8.a_2 (e = idSHA1).
package h8;

import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;

import v7.n_2;

public final class a_2 {
    public static final n_2 e = new n_2(OIWObjectIdentifiers.idSHA1.getId());

    private a_2() {
    }
}
