// Stand-in: org.bouncycastle.cert.jcajce.JcaX509CertificateConverter under its minified name s8.c_2, with
// its inner ExCertificateException (a_2) and ExCertificateParsingException (b_2).
package s8;

import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;

import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;

public class c_2 extends JcaX509CertificateConverter {

    public class a_2 extends CertificateException {
        private final Throwable cause;

        public a_2(String msg, Throwable cause) {
            super(msg);
            this.cause = cause;
        }

        @Override
        public Throwable getCause() {
            return cause;
        }
    }

    public class b_2 extends CertificateParsingException {
        private final Throwable cause;

        public b_2(String msg, Throwable cause) {
            super(msg);
            this.cause = cause;
        }

        @Override
        public Throwable getCause() {
            return cause;
        }
    }
}
