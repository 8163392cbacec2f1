/*
 * Keeps a list of encoded certificates. The constructor turns each X509Certificate into its
 * encoded form and keeps any other element as an EncodedCertificate. Every read goes through
 * copyCertificates, which returns a fresh list, optionally filtered by a CertificateFilter.
 */
package security.cert;

import text.ToStringBuilder;

import certs.EncodedCertificate;

import filters.CertificateFilter;

import util.MessageHelper;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CertificateChain implements Iterable {
    public Collection certificates;

    public CertificateChain(Collection collection) throws CertificateEncodingException {
        ArrayList arrayList = new ArrayList(collection.size());
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof X509Certificate) {
                try {
                    // getEncoded yields the certificate's DER bytes; an IOException while building
                    // the wrapper is rethrown as CertificateEncodingException, with a message that
                    // starts "unable to read encoding: ".
                    arrayList.add(new EncodedCertificate(((X509Certificate) next).getEncoded()));
                } catch (IOException e) {
                    throw new CertificateEncodingException(MessageHelper.appendMessage(e, ToStringBuilder.builder("unable to read encoding: ")));
                }
            } else {
                // An element that is neither X509Certificate nor EncodedCertificate fails here
                // with ClassCastException.
                arrayList.add((EncodedCertificate) next);
            }
        }
        this.certificates = new ArrayList(arrayList);
    }

    public Collection copyCertificates(CertificateFilter certificateFilter) {
        // Returns a new list on every call, so callers can change it without changing the chain.
        // A null filter matches every certificate.
        if (certificateFilter == null) {
            return new ArrayList(this.certificates);
        }
        ArrayList matches = new ArrayList();
        for (Object certificate : this.certificates) {
            if (certificateFilter.match(certificate)) {
                matches.add(certificate);
            }
        }
        return matches;
    }

    @Override
    public Iterator iterator() {
        // Because the iterator walks a copy, calling remove on it, if supported, leaves the chain
        // unchanged.
        return copyCertificates(null).iterator();
    }
}
