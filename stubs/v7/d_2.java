// Stand-in: org.bouncycastle.asn1.ASN1Boolean under its minified name v7.d_2 (n = getInstance(boolean)).
package v7;

import org.bouncycastle.asn1.ASN1Boolean;

public final class d_2 {
    private d_2() {
    }

    public static ASN1Boolean n(boolean value) {
        return ASN1Boolean.getInstance(value);
    }
}
