// Stand-in: org.bouncycastle.asn1.DERUTCTime under its minified name v7.e1_2.
package v7;

import org.bouncycastle.asn1.DERUTCTime;

public class e1_2 extends DERUTCTime implements z_2 {
    public e1_2(String time) {
        super(time);
    }

    @Override
    public String n() {
        return getTime();
    }

    @Override
    public s_2 c() {
        return this;
    }
}
