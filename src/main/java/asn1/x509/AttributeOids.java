package asn1.x509;

import i8.a_2;
import v7.n_2;

public interface AttributeOids {
    /**
     * Interface fields initialise in declaration order. Each create method keeps only the q()
     * result for its last OID and discards the earlier ones.
     */
    n_2 standardAttributes = createStandardAttributes();

    /** {@code 2.5.4.41 name} */
    n_2 dateOfBirthOid = a_2.a("2.5.4.41");

    /** {@see id-at-organizationIdentifier} */
    n_2 organizationIdOid = a_2.a("2.5.4.97");

    n_2 algorithmOids = createAlgorithmOids();

    static n_2 createStandardAttributes() {
        new n_2("2.5.4.3").q();
        new n_2("2.5.4.6").q();
        new n_2("2.5.4.7").q();
        new n_2("2.5.4.8").q();
        new n_2("2.5.4.10").q();
        new n_2("2.5.4.11").q();
        return new n_2("2.5.4.20").q();
    }

    static n_2 createAlgorithmOids() {
        new n_2("1.3.14.3.2.26").q();
        new n_2("1.3.36.3.2.1").q();
        new n_2("1.3.36.3.3.1.2").q();
        return new n_2("2.5.8.1.1").q();
    }

    boolean initialized = initialize();

    /**
     * id_pe is built under id_pkix with arc "48", so its children extend "1.3.6.1.5.5.7.48". This
     * always returns true.
     */
    static boolean initialize() {
        n_2 id_pkix = new n_2("1.3.6.1.5.5.7");
        new n_2(id_pkix, "1");
        new n_2("2.5.29");
        n_2 id_pe = new n_2(id_pkix, "48");

        new n_2(id_pe, "2").q();
        new n_2(id_pe, "1").q();
        return true;
    }
}
