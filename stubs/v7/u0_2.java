// Stand-in: org.bouncycastle.asn1.DERIA5String under its minified name v7.u0_2.
package v7;

import org.bouncycastle.asn1.DERIA5String;

public class u0_2 extends DERIA5String implements s_2 {
    public u0_2(String string) {
        super(string);
    }

    @Override
    public s_2 c() {
        return this;
    }
}
