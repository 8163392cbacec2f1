// Stand-in: org.bouncycastle.asn1.x500.style.AbstractX500NameStyle under its minified name o2.f_2
// (f = stringToValue, b = areEqual, c = calcHashCode, k = toString).
package o2;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;

import v7.s_2;

/**
 * Unlike AbstractX500NameStyle, this interface leaves stringToValue, areEqual and toString
 * unimplemented, for the implementing class.
 */
public interface f_2 extends X500NameStyle {

    default v7.f_2 f(ASN1ObjectIdentifier oid, String value) {
        return s_2.of(stringToValue(oid, value));
    }

    default boolean b(ASN1Encodable name1, ASN1Encodable name2) {
        return areEqual(X500Name.getInstance(name1), X500Name.getInstance(name2));
    }

    /** As AbstractX500NameStyle.calcHashCode (private there). */
    default int c(ASN1Encodable value) {
        return IETFUtils.canonicalize(IETFUtils.valueToString(value)).hashCode();
    }

    default String k(ASN1Encodable name) {
        return toString(X500Name.getInstance(name));
    }
}
