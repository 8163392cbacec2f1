// Stand-in: org.bouncycastle.cms.CMSSignedDataGenerator under its minified name t8.e_2. Its fields are the
// real generator's lists: a = certs, b = crls, c = _signers, d = signerGens, e = digests,
// f = signerInfs (private in BouncyCastle, so kept here).
package t8;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bouncycastle.cms.CMSSignedDataGenerator;

@SuppressWarnings("unchecked")
public class e_2 extends CMSSignedDataGenerator {
    public final List<Object> a = certs;
    public final List<Object> b = crls;
    public final List<Object> c = _signers;
    public final List<Object> d = signerGens;
    public final Map<String, byte[]> e = digests;
    public final List<Object> f = new ArrayList<>();

    public e_2() {
        super();
    }
}
