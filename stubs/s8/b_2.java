// Stand-in: org.bouncycastle.cert.jcajce.JcaCertStore under its minified name s8.b_2
// (a = getMatches(selector), its holders under the name r8.b_2).
package s8;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.util.Selector;

public class b_2 extends JcaCertStore {
    public b_2(Collection collection) throws CertificateEncodingException {
        super(collection);
    }

    public Collection<r8.b_2> a(Selector selector) {
        List<r8.b_2> holders = new ArrayList<>();
        for (Object match : getMatches(selector)) {
            holders.add(new r8.b_2(((X509CertificateHolder) match).toASN1Structure()));
        }
        return holders;
    }
}
