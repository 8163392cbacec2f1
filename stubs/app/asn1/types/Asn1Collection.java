// Stand-in: org.bouncycastle.asn1.ASN1Sequence (the body of a definite-length tagged object, built as
// DLFactory.createSequence does) under the alias app.asn1.types.Asn1Collection.
package app.asn1.types;

public interface Asn1Collection extends Asn1Object {
}
