// Stand-in: kotlin.text.Charsets under its minified name t5.a_2 (a = UTF_8).
package t5;

import java.nio.charset.Charset;

public final class a_2 {
    /** = Charsets.UTF_8 */
    public static final Charset a = kotlin.text.Charsets.UTF_8;
}
