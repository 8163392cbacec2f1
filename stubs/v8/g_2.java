// Stand-in: org.bouncycastle.operator.OperatorCreationException under its minified name v8.g_2.
package v8;

import org.bouncycastle.operator.OperatorCreationException;

public class g_2 extends OperatorCreationException {
    public g_2(String message, Throwable cause) {
        super(message, cause);
    }
}
