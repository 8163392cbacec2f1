/*
 * Accepts only names that begin with the prefix followed by a dot, so prefix "a" accepts "a.z01"
 * but rejects "ab.z01" and "a".
 */
package app.files;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter implements FilenameFilter {
    public final String prefix;

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return str.startsWith(this.prefix + ".");
    }

    public PrefixFilter(String str) {
        this.prefix = str;
    }
}
