// Stand-in: org.bouncycastle.asn1.ASN1TaggedObject under the alias app.asn1.types.Asn1TaggedObject; its
// forms here (Asn1TaggedValue, Asn1ImplicitTagged) are the real DERTaggedObject and BERTaggedObject.
package app.asn1.types;

public interface Asn1TaggedObject extends Asn1Object {
}
