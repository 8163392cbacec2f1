// Stand-in: net.lingala.zip4j.exception.ZipException under the project's name errors.ZipException
// (the same exception as f6.a_2).
package errors;

public class ZipException extends f6.a_2 {

    public ZipException(String message) {
        super(message);
    }

    public ZipException(Exception rootException) {
        super(rootException);
    }
}
