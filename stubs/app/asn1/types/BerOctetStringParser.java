// Stand-in: org.bouncycastle.asn1.BEROctetStringParser (constructed form, read through the stream parser)
// and DEROctetStringParser (primitive form, over its contents) under the alias
// app.asn1.types.BerOctetStringParser; their constructors are package-private in BouncyCastle.
package app.asn1.types;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1ParsingException;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.BEROctetString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.util.io.Streams;

import app.oblanex.PackStateHandler;

public class BerOctetStringParser implements Asn1Object, Asn1Marker {
    private final PackStateHandler parser;
    private final BerInputStream stream;

    public BerOctetStringParser(PackStateHandler parser) {
        this.parser = parser;
        this.stream = null;
    }

    public BerOctetStringParser(BerInputStream stream) {
        this.parser = null;
        this.stream = stream;
    }

    public InputStream getOctetStream() throws IOException {
        if (stream != null) {
            return stream;
        }
        // The segments of a constructed octet string, one after the other (ConstructedOctetStream).
        ByteArrayOutputStream octets = new ByteArrayOutputStream();
        // Unlike BouncyCastle's ConstructedOctetStream, which reads each segment only when the
        // caller reads on, this stub reads every segment into memory before it returns the stream.
        Asn1Object segment;
        while ((segment = parser.readObject()) != null) {
            if (!(segment instanceof BerOctetStringParser)) {
                throw new IOException("unknown object encountered: " + segment.getClass());
            }
            octets.write(Streams.readAll(((BerOctetStringParser) segment).getOctetStream()));
        }
        return new ByteArrayInputStream(octets.toByteArray());
    }

    @Override
    public ASN1Primitive getLoadedObject() throws IOException {
        if (stream != null) {
            return new DEROctetString(stream.toByteArray());
        }
        return new BEROctetString(Streams.readAll(getOctetStream()));
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        try {
            return getLoadedObject();
        } catch (IOException e) {
            throw new ASN1ParsingException("IOException converting stream to byte array: " + e.getMessage(), e);
        }
    }
}
