// Stand-in: org.bouncycastle.asn1.ASN1Primitive under its minified name v7.s_2 (j = fromByteArray).
// The real ASN1Primitive can't be subclassed outside its package, so this is the common type of the
// v7 primitives, each of which is the real BouncyCastle class (or holds it, see Of).
package v7;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;

public interface s_2 extends f_2 {

    static s_2 j(byte[] data) throws IOException {
        return of(ASN1Primitive.fromByteArray(data));
    }

    /** The real object as one of the v7 types (library objects read back from an encoding). */
    static s_2 of(ASN1Encodable value) {
        if (value == null || value instanceof s_2) {
            return (s_2) value;
        }
        ASN1Primitive primitive = value.toASN1Primitive();
        if (primitive instanceof ASN1ObjectIdentifier) {
            return new n_2(((ASN1ObjectIdentifier) primitive).getId());
        }
        if (primitive instanceof ASN1Sequence) {
            return new a1_2(((ASN1Sequence) primitive).toArray());
        }
        if (primitive instanceof ASN1Set) {
            return new b1_2(((ASN1Set) primitive).toArray());
        }
        return new Of(primitive);
    }

    /** The real objects behind the v7 wrappers, for the library's own containers. */
    static ASN1EncodableVector real(ASN1EncodableVector vector) {
        ASN1EncodableVector result = new ASN1EncodableVector(vector.size());
        for (int i = 0; i != vector.size(); i++) {
            result.add(real(vector.get(i)));
        }
        return result;
    }

    static ASN1Encodable real(ASN1Encodable value) {
        return value instanceof Of ? ((Of) value).primitive : value;
    }

    static ASN1Encodable[] real(ASN1Encodable[] values) {
        ASN1Encodable[] result = new ASN1Encodable[values.length];
        for (int i = 0; i != values.length; i++) {
            result[i] = real(values[i]);
        }
        return result;
    }

    /** Any other real primitive, handed on as is. */
    final class Of extends ASN1Object implements s_2 {
        public final ASN1Primitive primitive;

        public Of(ASN1Primitive primitive) {
            this.primitive = primitive;
        }

        @Override
        public s_2 c() {
            return this;
        }

        @Override
        public ASN1Primitive toASN1Primitive() {
            return primitive;
        }
    }
}
