// Stand-in: org.bouncycastle.asn1.BERTaggedObjectParser (package-private in BouncyCastle) under the alias
// app.asn1.types.Asn1TaggedObjectParser.
package app.asn1.types;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ParsingException;
import org.bouncycastle.asn1.ASN1Primitive;

import app.oblanex.PackStateHandler;

/**
 * Reads its tagged object from the parser on every load. Unlike BouncyCastle's
 * BERTaggedObjectParser, it has no getTagNo or getObjectParser.
 */
public class Asn1TaggedObjectParser implements Asn1Object, Asn1Marker {
    private final boolean constructed;
    private final int tagNumber;
    private final PackStateHandler parser;

    public Asn1TaggedObjectParser(boolean constructed, int tagNumber, PackStateHandler parser) {
        this.constructed = constructed;
        this.tagNumber = tagNumber;
        this.parser = parser;
    }

    @Override
    public ASN1Primitive getLoadedObject() throws IOException {
        return parser.readTaggedObject(constructed, tagNumber).toASN1Primitive();
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        try {
            return getLoadedObject();
        } catch (IOException e) {
            throw new ASN1ParsingException(e.getMessage());
        }
    }
}
