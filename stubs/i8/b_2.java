// Stand-in: org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers under its minified name i8.b_2 (a = rsaEncryption).
package i8;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

import v7.n_2;

public final class b_2 {
    public static final n_2 a = new n_2(PKCSObjectIdentifiers.rsaEncryption.getId());

    private b_2() {
    }
}
