// Stand-in: org.bouncycastle.cms.CMSException under its minified name t8.a_2.
package t8;

import org.bouncycastle.cms.CMSException;

public class a_2 extends CMSException {
    public a_2(String msg, Exception e) {
        super(msg, e);
    }
}
