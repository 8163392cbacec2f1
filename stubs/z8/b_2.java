// Stand-in: org.bouncycastle.util.io.TeeOutputStream under its minified name z8.b_2.
package z8;

import java.io.OutputStream;

import org.bouncycastle.util.io.TeeOutputStream;

public class b_2 extends TeeOutputStream {
    public b_2(OutputStream output1, OutputStream output2) {
        super(output1, output2);
    }
}
