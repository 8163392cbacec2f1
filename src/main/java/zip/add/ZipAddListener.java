/*
 * Declares the operation of adding files to an archive, together with SourceFile, a value that
 * pairs a file path on disk with the entry name it gets inside the archive. ZipAddListenerImpl
 * reads the string argument as the archive path.
 */
package zip.add;

import kotlin.jvm.internal.Intrinsics;
import text.ToStringBuilder;


import java.util.List;

public interface ZipAddListener {
    public static final class SourceFile {
        public final String destinationPath;
        public final String sourcePath;

        /**
         * Null paths are rejected here, so equals and hashCode can rely on both fields being
         * non-null.
         */
        public SourceFile(String str, String str2) {
            Intrinsics.checkNotNull(str, "sourcePath");
            Intrinsics.checkNotNull(str2, "destinationPath");
            this.sourcePath = str;
            this.destinationPath = str2;
        }

        @Override
        public boolean equals(Object obj) {
            // Two SourceFiles are equal only when both paths are equal, consistent with hashCode.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SourceFile)) {
                return false;
            }
            SourceFile sourceFile = (SourceFile) obj;
            if (!Intrinsics.areEqual(this.sourcePath, sourceFile.sourcePath)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.destinationPath, sourceFile.destinationPath)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes 31*source + destination; for sourcePath "a" (97) and destinationPath "b"
            // (98) that gives 97*31+98 = 3105.
            return this.destinationPath.hashCode() + (this.sourcePath.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder a = ToStringBuilder.builder("SourceFile(sourcePath=");
            a.append(this.sourcePath);
            a.append(", destinationPath=");
            a.append(this.destinationPath);
            a.append(')');
            return a.toString();
        }
    }

    void addFiles(List<ZipAddListener.SourceFile> list, String str, char[] cArr);
}
