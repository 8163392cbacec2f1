// Stand-in: org.bouncycastle.asn1.x509.qualified.BiometricData under its minified name p8.a_2.
package p8;

import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.qualified.BiometricData;
import org.bouncycastle.asn1.x509.qualified.TypeOfBiometricData;

public class a_2 extends BiometricData {
    public a_2(TypeOfBiometricData typeOfBiometricData, AlgorithmIdentifier hashAlgorithm,
            ASN1OctetString biometricDataHash, ASN1IA5String sourceDataUri) {
        super(typeOfBiometricData, hashAlgorithm, biometricDataHash, sourceDataUri);
    }
}
