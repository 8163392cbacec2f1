// Stand-in: org.bouncycastle.asn1.DEROctetString under its minified name v7.x0_2.
package v7;

import org.bouncycastle.asn1.DEROctetString;

public class x0_2 extends DEROctetString implements s_2 {
    public x0_2(byte[] string) {
        super(string);
    }

    @Override
    public s_2 c() {
        return this;
    }
}
