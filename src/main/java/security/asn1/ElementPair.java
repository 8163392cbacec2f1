/*
 * Pair read from elements 0 and 1 of a t_2, with the first cast to n_2; later elements are
 * ignored. c() encodes the two back, in that order, as an a1_2. getInstance2 reuses an existing
 * pair, parses anything else non-null, and rejects null with IllegalArgumentException.
 */
package security.asn1;

import org.bouncycastle.asn1.ASN1EncodableVector;

import v7.a1_2;
import v7.f_2;
import v7.m_2;
import v7.n_2;
import v7.s_2;
import v7.t_2;

public class ElementPair extends m_2 {
    public n_2 first;
    public f_2 second;

    public ElementPair(t_2 asn1Set) {
        this.first = (n_2) asn1Set.q(0);
        this.second = asn1Set.q(1);
    }

    public static ElementPair getInstance2(Object obj) {
        if (obj instanceof ElementPair) {
            return (ElementPair) obj;
        }
        if (obj != null) {
            return new ElementPair(t_2.n(obj));
        }
        throw new IllegalArgumentException("null value in getInstance()");
    }

    @Override
    public s_2 c() {
        ASN1EncodableVector asn1EncodableVector = new ASN1EncodableVector();
        asn1EncodableVector.add(this.first);
        asn1EncodableVector.add(this.second);
        return new a1_2(asn1EncodableVector, 0);
    }
}
