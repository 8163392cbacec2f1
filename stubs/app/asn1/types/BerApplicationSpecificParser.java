// Stand-in: org.bouncycastle.asn1.BERApplicationSpecificParser (gone from BouncyCastle 1.79) under the alias
// app.asn1.types.BerApplicationSpecificParser. Its object is what 1.79 makes of an application-class
// constructed encoding: a BERTaggedObject of class APPLICATION over the elements read.
package app.asn1.types;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ParsingException;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.BERTaggedObject;
import org.bouncycastle.asn1.BERTags;

import app.oblanex.PackStateHandler;

public class BerApplicationSpecificParser implements Asn1Object, Asn1Marker {
    private final int tag;
    private final PackStateHandler parser;

    public BerApplicationSpecificParser(int tag, PackStateHandler parser) {
        this.tag = tag;
        this.parser = parser;
    }

    @Override
    public ASN1Primitive getLoadedObject() throws IOException {
        return new BERTaggedObject(false, BERTags.APPLICATION, tag, new BERSequence(parser.readEncodableVector()));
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
