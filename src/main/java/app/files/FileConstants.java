/*
 * Shared constants: the platform's path separator and a UTF-8 charset.
 */
package app.files;

import java.io.File;
import java.nio.charset.Charset;

public final class FileConstants {
    public static final String fileSeparator = File.separator;
    public static final Charset utf8Charset = Charset.forName("UTF-8");
}
