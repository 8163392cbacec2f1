// Stand-in: org.bouncycastle.asn1.ASN1GeneralizedTime under its minified name v7.i_2 (p = getTime);
// the v7 generalized times (s0_2) are real ASN1GeneralizedTime objects.
package v7;

public interface i_2 extends s_2 {
    String p();
}
