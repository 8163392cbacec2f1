// Stand-in: org.bouncycastle.asn1.x509.qualified.TypeOfBiometricData under its minified name y7.k_2.
package y7;

import org.bouncycastle.asn1.x509.qualified.TypeOfBiometricData;

public class k_2 extends TypeOfBiometricData {
    public k_2(int predefinedBiometricType) {
        super(predefinedBiometricType);
    }
}
