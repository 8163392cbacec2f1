/*
 * Groups two certificate exception types that each report a message and a separately stored cause,
 * plus a CertificateHelper created along with the group.
 */
package security.cert;

import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;

public class CertificateErrors {
    public CertificateHelper helper;

    public CertificateErrors() {
        this.helper = new CertificateHelper();
    }

    /**
     * Both classes are non-static inner classes, so creating one needs an enclosing
     * CertificateErrors instance; super receives only the message, and getCause returns the stored
     * field.
     */
    public class CertificateParseWrapperException extends CertificateParsingException {
        public Throwable cause;

        public CertificateParseWrapperException(String str, Throwable th) {
            super(str);
            this.cause = th;
        }

        @Override
        public Throwable getCause() {
            return this.cause;
        }
    }

    public class CertificateWrapperException extends CertificateException {
        public Throwable cause;

        public CertificateWrapperException(String str, Throwable th) {
            super(str);
            this.cause = th;
        }

        @Override
        public Throwable getCause() {
            return this.cause;
        }
    }
}
