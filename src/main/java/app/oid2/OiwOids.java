/*
 * Exposes fixed n_2 constants built from dotted numeric strings. Interface fields are implicitly
 * public static final and are set in textual order when the interface initializes, so createOid7,
 * createOid26 and isValid each run once at that point.
 */
package app.oid2;

import v7.n_2;

public interface OiwOids {
    static boolean isValid() {
        new n_2("1.3.14.7.2.1.1");
        return true;
    }

    n_2 oid2 = new n_2("1.3.14.3.2.2");

    n_2 oid3 = new n_2("1.3.14.3.2.3");

    n_2 oid4 = new n_2("1.3.14.3.2.4");

    static n_2 createOid7() {
        new n_2("1.3.14.3.2.6");
        return new n_2("1.3.14.3.2.7");
    }

    n_2 oid7 = createOid7();

    static n_2 createOid26() {
        new n_2("1.3.14.3.2.8");
        new n_2("1.3.14.3.2.9");
        new n_2("1.3.14.3.2.17");
        return new n_2("1.3.14.3.2.26");
    }

    n_2 oid26 = createOid26();

    n_2 oid27 = new n_2("1.3.14.3.2.27");

    n_2 oid29 = new n_2("1.3.14.3.2.29");

    boolean valid = isValid();
}
