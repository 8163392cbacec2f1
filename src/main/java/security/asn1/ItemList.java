/*
 * Wraps a v_2 sequence whose elements are parsed into ElementPair objects on demand; c() returns
 * the sequence itself.
 */
package security.asn1;

import org.bouncycastle.asn1.ASN1EncodableVector;

import java.util.Vector;

import v7.a1_2;
import v7.b1_2;
import v7.f_2;
import v7.m_2;
import v7.n_2;
import v7.s_2;
import v7.v_2;

public class ItemList extends m_2 {
    public v_2 items;

    public ItemList(v_2 asn1Sequence) {
        this.items = asn1Sequence;
    }

    @Override
    public s_2 c() {
        return this.items;
    }

    public ElementPair getFirst() {
        // An empty sequence yields null rather than an exception.
        if (this.items.size() == 0) {
            return null;
        }
        return ElementPair.getInstance2(this.items.q(0));
    }

    /**
     * Builds a fresh array on each call, passing every element through ElementPair.getInstance2.
     */
    public ElementPair[] getItems() {
        int size = this.items.size();
        ElementPair[] elementPairArr = new ElementPair[size];
        for (int i = 0; i != size; i++) {
            elementPairArr[i] = ElementPair.getInstance2(this.items.q(i));
        }
        return elementPairArr;
    }

    public boolean hasMultipleItems() {
        return this.items.size() > 1;
    }

    /**
     * Encodes the name and object together as one a1_2 and stores it wrapped in b1_2.
     */
    public ItemList(n_2 asn1Name, f_2 asn1Object) {
        ASN1EncodableVector asn1EncodableVector = new ASN1EncodableVector();
        asn1EncodableVector.add(asn1Name);
        asn1EncodableVector.add(asn1Object);
        this.items = new b1_2(new a1_2(asn1EncodableVector, 0), 0);
    }
}
