package app.upload;

/**
 * A package upload that did not succeed. The message carries the server's result code, and the
 * cause is the failure the REST call reported (null when the server answered with an error code).
 */
public final class UploadException extends Exception {

    public UploadException(String message, Throwable cause) {
        super(message, cause);
    }
}
