// Stand-in: org.bouncycastle.asn1.DERGeneralizedTime under its minified name v7.s0_2.
package v7;

import org.bouncycastle.asn1.DERGeneralizedTime;

public class s0_2 extends DERGeneralizedTime implements i_2 {
    public s0_2(String time) {
        super(time);
    }

    @Override
    public String p() {
        return getTime();
    }

    @Override
    public s_2 c() {
        return this;
    }
}
