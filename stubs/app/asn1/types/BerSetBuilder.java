// Stand-in: org.bouncycastle.asn1.BERSetParser / DLSetParser under the alias app.asn1.types.BerSetBuilder (constructors package-private in BouncyCastle);
// the int picks the form: 0 = indefinite length (BERSet), 1 = definite length (DLSet).
package app.asn1.types;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ParsingException;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.BERSet;
import org.bouncycastle.asn1.DLSet;

import app.oblanex.PackStateHandler;

public class BerSetBuilder implements Asn1Object, Asn1Marker {
    private final PackStateHandler parser;
    private final int form;

    public BerSetBuilder(PackStateHandler parser, int form) {
        this.parser = parser;
        this.form = form;
    }

    @Override
    public ASN1Primitive getLoadedObject() throws IOException {
        return form == 0 ? new BERSet(parser.readEncodableVector()) : new DLSet(parser.readEncodableVector());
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
