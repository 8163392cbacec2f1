// Stand-in: org.bouncycastle.asn1.DERExternalParser (universal tag 8, EXTERNAL) under the alias
// app.asn1.types.BerBitStringParser.
package app.asn1.types;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ParsingException;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DLExternal;

import app.oblanex.PackStateHandler;

/**
 * Builds a DLExternal from the parser's elements. Unlike BouncyCastle's DERExternalParser, it has
 * no readObject for stepping through those elements one at a time.
 */
public class BerBitStringParser implements Asn1Object, Asn1Marker {
    private final PackStateHandler parser;

    public BerBitStringParser(PackStateHandler parser) {
        this.parser = parser;
    }

    @Override
    public ASN1Primitive getLoadedObject() throws IOException {
        try {
            return new DLExternal(parser.readEncodableVector());
        } catch (IllegalArgumentException e) {
            throw new Asn1ParsingException(e.getMessage(), e, 0);
        }
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        try {
            return getLoadedObject();
        } catch (IOException ioe) {
            throw new ASN1ParsingException("unable to get DER object", ioe);
        } catch (IllegalArgumentException ioe) {
            throw new ASN1ParsingException("unable to get DER object", ioe);
        }
    }
}
