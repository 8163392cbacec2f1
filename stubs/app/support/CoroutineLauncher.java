// Stand-in: the R8-merged static holder u5.h_2 under the alias app.support.CoroutineLauncher; the member the code calls
// here is net.lingala.zip4j.util.Zip4jUtil.isStringNotNullAndNotEmpty.
package app.support;

import net.lingala.zip4j.util.Zip4jUtil;

public final class CoroutineLauncher {
    /** = Zip4jUtil.isStringNotNullAndNotEmpty */
    public static boolean isNotEmpty(String str) {
        return Zip4jUtil.isStringNotNullAndNotEmpty(str);
    }
}
