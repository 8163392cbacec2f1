/*
 * Checked failure of a report sender, carrying a message and cause.
 */
package report.sender;

public final class SenderException extends Exception {
    public SenderException(String str, Throwable th) {
        super(str, th);
    }
}
