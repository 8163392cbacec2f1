package oids;

import v7.n_2;

public interface ObjectIds {

    /**
     * Holds the identifier createFirst returns, which is the last of the four it builds.
     */
    n_2 first = createFirst();

    // The three identifiers built before the returned one are constructed but not kept.
    static n_2 createFirst() {
        new n_2("1.2.392.200011.61.1.1.1.2");
        new n_2("1.2.392.200011.61.1.1.1.3");
        new n_2("1.2.392.200011.61.1.1.1.4");
        return new n_2("1.2.392.200011.61.1.1.3.2");
    }

    n_2 second = new n_2("1.2.392.200011.61.1.1.3.3");

    n_2 third = new n_2("1.2.392.200011.61.1.1.3.4");
}
