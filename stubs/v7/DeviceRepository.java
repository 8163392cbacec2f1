// Stand-in: org.bouncycastle.util.encoders.DecoderException (code 1) and EncoderException (code 2), which
// R8 merged into v7.DeviceRepository. The real constructors are package-private, so this is their
// common form: an IllegalStateException that keeps its cause, as both real classes do.
package v7;

public class DeviceRepository extends IllegalStateException {
    public final Throwable cause;
    public final int code;

    public DeviceRepository(String message, Throwable cause, int code) {
        super(message);
        this.cause = cause;
        this.code = code;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
