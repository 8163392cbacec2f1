// Stand-in: org.bouncycastle.asn1.ASN1UTCTime under its minified name v7.z_2 (n = getTime, the two-digit-year form);
// the v7 UTC times (e1_2) are real ASN1UTCTime objects.
package v7;

public interface z_2 extends s_2 {
    String n();
}
