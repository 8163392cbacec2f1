// Stand-in: org.bouncycastle.cms.CMSProcessableByteArray under its minified name t8.b_2
// (field a = content type, field b = the bytes, a() = getContent()).
package t8;

import org.bouncycastle.cms.CMSProcessableByteArray;

import v7.n_2;

public class b_2 extends CMSProcessableByteArray {
    public final n_2 a;
    public final byte[] b;

    public b_2(byte[] bytes) {
        super(bytes);
        this.a = new n_2(getContentType().getId());
        this.b = bytes;
    }

    public Object a() {
        return getContent();
    }
}
