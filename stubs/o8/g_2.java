// Stand-in: org.bouncycastle.asn1.x509.Time under its minified name o8.g_2.
package o8;

import java.util.Date;

import org.bouncycastle.asn1.x509.Time;

public class g_2 extends Time {
    public g_2(Date time) {
        super(time);
    }
}
