// Stand-in: net.lingala.zip4j.exception.ZipException under its minified name f6.a_2.
package f6;

import net.lingala.zip4j.exception.ZipException;

public class a_2 extends ZipException {

    public a_2(String message) {
        super(message);
    }

    public a_2(Exception rootException) {
        super(rootException);
    }
}
