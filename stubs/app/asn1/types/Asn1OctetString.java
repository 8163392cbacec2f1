// Stand-in: org.bouncycastle.asn1.DEROctetString under the alias app.asn1.types.Asn1OctetString.
package app.asn1.types;

import org.bouncycastle.asn1.DEROctetString;

public class Asn1OctetString extends DEROctetString implements Asn1Object {
    public Asn1OctetString(byte[] string) {
        super(string);
    }
}
