// Stand-in: org.bouncycastle.asn1.BEROctetString under its minified name v7.d0_2.
package v7;

import org.bouncycastle.asn1.BEROctetString;

public class d0_2 extends BEROctetString implements s_2 {
    public d0_2(byte[] string) {
        super(string);
    }

    @Override
    public s_2 c() {
        return this;
    }
}
