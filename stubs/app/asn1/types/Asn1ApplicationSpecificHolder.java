// Stand-in: org.bouncycastle.asn1.DLApplicationSpecific (gone from BouncyCastle 1.79) under the alias
// app.asn1.types.Asn1ApplicationSpecificHolder: a DLTaggedObject of class APPLICATION holding the contents,
// primitive (an octet string body) or constructed (the elements encoded in them).
package app.asn1.types;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1ParsingException;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.BERTags;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DLSequence;
import org.bouncycastle.asn1.DLTaggedObject;

/**
 * Tags the contents as an APPLICATION-class object: an octet string when primitive, or a sequence
 * of the parsed elements when constructed. Unlike BouncyCastle's DLApplicationSpecific, it has no
 * getApplicationTag or getContents.
 */
public class Asn1ApplicationSpecificHolder extends DLTaggedObject implements Asn1Object {
    public Asn1ApplicationSpecificHolder(boolean constructed, int tag, byte[] contents) {
        super(false, BERTags.APPLICATION, tag, body(constructed, contents));
    }

    private static ASN1Encodable body(boolean constructed, byte[] contents) {
        if (!constructed) {
            return new DEROctetString(contents);
        }
        ASN1EncodableVector elements = new ASN1EncodableVector();
        try (ASN1InputStream in = new ASN1InputStream(contents)) {
            ASN1Primitive element;
            while ((element = in.readObject()) != null) {
                elements.add(element);
            }
        } catch (IOException e) {
            throw new ASN1ParsingException("failed to construct object from byte[]: " + e.getMessage(), e);
        }
        return new DLSequence(elements);
    }
}
