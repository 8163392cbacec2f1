/*
 * Holds an array of ItemList entries, parsed from a t_2 or supplied directly, and encodes it back
 * through c() as an a1_2. Equality compares encodings first, then falls back to the matcher. The
 * hash combines each pair's first element with the matcher's hash of its second, and it is cached.
 */
package security.asn1;

import java.util.Enumeration;
import java.util.Objects;

import o2.f_2;

import v7.a1_2;
import v7.e_2;
import v7.m_2;
import v7.s_2;
import v7.t_2;
import v7.v_2;

public class DistributionPoints extends m_2 implements e_2 {
    /**
     * Read only by the parsing constructor, so reassigning it affects only objects built
     * afterwards.
     */
    public static f_2 defaultMatcher = n8.a_2.m;
    public boolean hashComputed;
    public int cachedHash;
    public ItemList[] points;
    public f_2 matcher;

    public DistributionPoints(t_2 asn1Set) {
        super();
        f_2 matcher = defaultMatcher;
        this.matcher = matcher;
        this.points = new ItemList[asn1Set.size()];
        Enumeration r = asn1Set.r();
        int i = 0;
        while (r.hasMoreElements()) {
            ItemList[] itemListArr = this.points;
            int i2 = i + 1;
            Object nextElement = r.nextElement();
            // An element already of type ItemList is kept as is, a null element stays null, and
            // anything else is wrapped through v_2.n.
            itemListArr[i] = nextElement instanceof ItemList
                    ? (ItemList) nextElement
                    : nextElement != null ? new ItemList(v_2.n(nextElement)) : null;
            i = i2;
        }
    }

    public static DistributionPoints getInstance(Object obj) {
        if (obj instanceof DistributionPoints) {
            return (DistributionPoints) obj;
        }
        if (obj != null) {
            return new DistributionPoints(t_2.n(obj));
        }
        return null;
    }

    @Override
    public s_2 c() {
        return new a1_2(this.points);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only a DistributionPoints or a t_2 can be equal; if the encodings differ, the other
        // value is reparsed and matcher.b decides, with any exception meaning not equal.
        if (!(obj instanceof DistributionPoints) && !(obj instanceof t_2)) {
            return false;
        }
        s_2 primitive = ((v7.f_2) obj).c();
        if (c().equals(primitive)) {
            return true;
        }
        try {
            boolean b = this.matcher.b(this, new DistributionPoints(t_2.n(((v7.f_2) obj).c())));
            return b;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Returns a new array holding the same ItemList references, so changing the returned array
     * leaves points untouched.
     */
    public ItemList[] getPoints() {
        ItemList[] itemListArr = this.points;
        ItemList[] itemListArr2 = new ItemList[itemListArr.length];
        System.arraycopy(itemListArr, 0, itemListArr2, 0, itemListArr.length);
        return itemListArr2;
    }

    @Override
    public int hashCode() {
        // The hash is cached on first use, so later changes to points or matcher do not change it.
        if (this.hashComputed) {
            return this.cachedHash;
        }
        this.hashComputed = true;
        f_2 matcher = this.matcher;
        Objects.requireNonNull(matcher);
        ItemList[] points = getPoints();
        int i2 = 0;
        for (int i = 0; i != points.length; i++) {
            if (points[i].hasMultipleItems()) {
                ElementPair[] items = points[i].getItems();
                for (int i3 = 0; i3 != items.length; i3++) {
                    // XOR makes the result independent of the order of points and pairs: swapping
                    // two points gives the same hash.
                    i2 = i2 ^ items[i3].first.hashCode() ^ matcher.c(items[i3].second);
                }
            } else {
                i2 = i2 ^ points[i].getFirst().first.hashCode() ^ matcher.c(points[i].getFirst().second);
            }
        }
        this.cachedHash = i2;
        return i2;
    }

    @Override
    public String toString() {
        return this.matcher.k(this);
    }

    /**
     * Stores the array as given, without copying, and does not use defaultMatcher.
     */
    public DistributionPoints(f_2 matcher, ItemList[] itemListArr) {
        this.points = itemListArr;
        this.matcher = matcher;
    }
}
