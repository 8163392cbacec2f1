// Stand-in: org.bouncycastle.asn1.InMemoryRepresentable under the alias app.asn1.types.Asn1Marker.
package app.asn1.types;

import org.bouncycastle.asn1.InMemoryRepresentable;

public interface Asn1Marker extends InMemoryRepresentable {
}
