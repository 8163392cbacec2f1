// Stand-in: org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder under its minified name w8.d_2.
package w8;

import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

public class d_2 extends JcaDigestCalculatorProviderBuilder {
    public d_2() {
        super();
    }
}
