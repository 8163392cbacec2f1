// Stand-in: org.bouncycastle.asn1.ASN1ParsingException under its minified name v7.r_2.
package v7;

import org.bouncycastle.asn1.ASN1ParsingException;

public class r_2 extends ASN1ParsingException {
    public r_2(String message) {
        super(message);
    }
}
