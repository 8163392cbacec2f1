package errors;

/**
 * Thrown by the signer when the PDF library's sign process refuses a step (invalid sign process,
 * passthrough mode not set, or an error result).
 */
public final class SignProcessException extends Exception {
    public SignProcessException(String message) {
        super(message);
    }
}
