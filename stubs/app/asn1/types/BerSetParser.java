// Stand-in: org.bouncycastle.asn1.BERSequenceParser / DLSequenceParser under the alias app.asn1.types.BerSetParser (constructors package-private in BouncyCastle);
// the int picks the form: 0 = indefinite length (BERSequence), 1 = definite length (DLSequence).
package app.asn1.types;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ParsingException;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.DLSequence;

import app.oblanex.PackStateHandler;

/**
 * Builds a BERSequence when form is 0 and a DLSequence otherwise. Unlike BouncyCastle's sequence
 * parsers, it has no readObject for stepping through elements.
 */
public class BerSetParser implements Asn1Object, Asn1Marker {
    private final PackStateHandler parser;
    private final int form;

    public BerSetParser(PackStateHandler parser, int form) {
        this.parser = parser;
        this.form = form;
    }

    @Override
    public ASN1Primitive getLoadedObject() throws IOException {
        return form == 0 ? new BERSequence(parser.readEncodableVector()) : new DLSequence(parser.readEncodableVector());
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        try {
            return getLoadedObject();
        } catch (IOException e) {
            throw new ASN1ParsingException(e.getMessage(), e);
        }
    }
}
