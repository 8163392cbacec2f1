// Stand-in: the static readers of org.bouncycastle.asn1.ASN1InputStream (package-private there) under the
// alias app.asn1.types.Asn1Reader: readTagNumber, readLength and createPrimitiveObject
// (= createPrimitiveDERObject, which here hands the encoding to ASN1Primitive.fromByteArray).
package app.asn1.types;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1Primitive;

public final class Asn1Reader {
    private Asn1Reader() {
    }

    public static int readTagNumber(InputStream s, int tag) throws IOException {
        int tagNo = tag & 0x1f;
        // with tagged object tag number is bottom 5 bits, or stored at the start of the content
        if (tagNo == 0x1f) {
            tagNo = 0;
            int b = s.read();
            // X.690-0207 8.1.2.4.2
            // "c) bits 7 to 1 of the first subsequent octet shall not all be zero."
            if ((b & 0x7f) == 0) {
                // Note: -1 will pass
                throw new IOException("corrupted stream - invalid high tag number found");
            }
            while ((b >= 0) && ((b & 0x80) != 0)) {
                tagNo |= (b & 0x7f);
                tagNo <<= 7;
                b = s.read();
            }
            if (b < 0) {
                throw new EOFException("EOF found inside tag value.");
            }
            tagNo |= (b & 0x7f);
        }
        return tagNo;
    }

    public static int readLength(InputStream s, int limit) throws IOException {
        int length = s.read();
        if (length < 0) {
            throw new EOFException("EOF found when length expected");
        }
        if (length == 0x80) {
            return -1; // indefinite-length encoding
        }
        if (length > 127) {
            int size = length & 0x7f;
            // Note: The invalid long form "0xff" (see X.690 8.1.3.5c) will be caught here
            if (size > 4) {
                throw new IOException("DER length more than 4 bytes: " + size);
            }
            length = 0;
            for (int i = 0; i < size; i++) {
                int next = s.read();
                if (next < 0) {
                    throw new EOFException("EOF found reading length");
                }
                length = (length << 8) + next;
            }
            if (length < 0) {
                throw new IOException("corrupted stream - negative length found");
            }
            if (length >= limit) { // after all we must have read at least 1 byte
                throw new IOException("corrupted stream - out of bounds length found: " + length + " >= " + limit);
            }
        }
        return length;
    }

    public static Asn1Object createPrimitiveObject(int tagNo, BerInputStream defIn, byte[][] tmpBuffers) throws IOException {
        byte[] contents = defIn.toByteArray();
        ByteArrayOutputStream encoding = new ByteArrayOutputStream(contents.length + 8);
        if (tagNo < 31) {
            encoding.write(tagNo);
        } else {
            encoding.write(0x1f);
            int shift = 28;
            while (shift > 0 && (tagNo >>> shift) == 0) {
                shift -= 7;
            }
            for (; shift > 0; shift -= 7) {
                encoding.write(0x80 | ((tagNo >>> shift) & 0x7f));
            }
            encoding.write(tagNo & 0x7f);
        }
        int length = contents.length;
        if (length < 128) {
            encoding.write(length);
        } else {
            int size = 1;
            while ((length >>> (8 * size)) != 0) {
                size++;
            }
            encoding.write(0x80 | size);
            for (int i = (size - 1) * 8; i >= 0; i -= 8) {
                encoding.write(length >> i);
            }
        }
        encoding.write(contents);
        return Asn1Object.of(ASN1Primitive.fromByteArray(encoding.toByteArray()));
    }
}
