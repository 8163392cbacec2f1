/*
 * Builds UnsentStore nodes for fixed dotted object-identifier strings. Both constant fields are
 * interface fields, so they are implicitly static and final, and createRootOid then registerOids
 * run once, in declaration order, when the interface is initialized. registerOids always returns
 * true, so registered exists only to make that call happen.
 */
package app.oid;

import asn1.UnsentStore;

public interface ObjectIds {

    UnsentStore rootOid = createRootOid();

    boolean registered = registerOids();

    static UnsentStore createRootOid() {
        var rootParent = new UnsentStore("1.3.6.1.4.1.11591.1");
        var iso = new UnsentStore("1.3.6.1.4.1.11591.2");
        var classOid = new UnsentStore("1.3.6.1.4.1.11591.2.1");
        var pkcs = new UnsentStore("1.3.6.1.4.1.11591.2.1.1");
        var algorithms = new UnsentStore("1.3.6.1.4.1.11591.3");
        var attributes = new UnsentStore("1.3.6.1.4.1.11591.12");
        // Only this last node leaves the method, as rootOid; the nodes built above are kept in no
        // field here.
        return new UnsentStore("1.3.6.1.4.1.11591.12.2");
    }

    static boolean registerOids() {
        var extKeyUsage = new UnsentStore("1.3.6.1.4.1.11591.13");
        var standard = new UnsentStore("1.3.6.1.4.1.11591.13.2");
        var allowSigning = new UnsentStore("1.3.6.1.4.1.11591.13.2.1");
        var allowSignedUrl = new UnsentStore("1.3.6.1.4.1.11591.13.2.2");
        var allowPkcs7 = new UnsentStore("1.3.6.1.4.1.11591.13.2.3");
        var enableAsn1 = new UnsentStore("1.3.6.1.4.1.11591.13.2.4");
        var allowSmart = new UnsentStore("1.3.6.1.4.1.11591.13.2.21");
        var allowSmartCheck = new UnsentStore("1.3.6.1.4.1.11591.13.2.22");
        var trustStore = new UnsentStore("1.3.6.1.4.1.11591.13.2.23");
        var jwtAuthentication = new UnsentStore("1.3.6.1.4.1.11591.13.2.24");
        var pngImage = new UnsentStore("1.3.6.1.4.1.11591.13.2.41");
        var timeStamp = new UnsentStore("1.3.6.1.4.1.11591.13.2.42");
        var cadesBES = new UnsentStore("1.3.6.1.4.1.11591.13.2.43");
        var common = new UnsentStore("1.3.6.1.4.1.11591.13.2.44");
        var electronicDocument = new UnsentStore("1.3.6.1.4.1.11591.14");
        var electronicProcess = new UnsentStore("1.3.6.1.4.1.11591.14.1");
        var userDefined = new UnsentStore("1.3.6.1.4.1.11591.15");
        // The one node built from a parent node and a suffix rather than from a full dotted
        // string.
        var currentSubject = new UnsentStore(userDefined, "1");
        return true;
    }
}
