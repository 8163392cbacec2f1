// Stand-in: the OID helper of org.bouncycastle.asn1.x500.style (RFC4519Style/BCStyle "attr(String)")
// under its minified name i8.a_2: a(String) = new ASN1ObjectIdentifier(oid).intern().
package i8;

import v7.n_2;

public final class a_2 {
    private a_2() {
    }

    public static n_2 a(String oid) {
        return new n_2(oid).q();
    }
}
