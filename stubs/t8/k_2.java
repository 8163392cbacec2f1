// Stand-in: org.bouncycastle.cms.SignerInformation under its minified name t8.k_2.
package t8;

import org.bouncycastle.cms.SignerInformation;

public class k_2 extends SignerInformation {
    protected k_2(SignerInformation baseInfo) {
        super(baseInfo);
    }
}
