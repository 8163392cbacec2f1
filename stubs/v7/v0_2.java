// Stand-in: org.bouncycastle.asn1.DERNull under its minified name v7.v0_2 (h = INSTANCE).
package v7;

import org.bouncycastle.asn1.DERNull;

public final class v0_2 {
    public static final DERNull h = DERNull.INSTANCE;

    private v0_2() {
    }
}
