/*
 * Derives archive entry paths, a base archive name and four-byte attribute arrays for files.
 * buildEntryPath canonicalizes a file, makes it relative to the optional root zipParameters.k,
 * lets resolveName swap the name, and prepends the optional prefix zipParameters.q. Both attribute
 * readers build their bytes through setBit.
 */
package app.files;

import f6.a_2;
import j6.l_2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.DosFileAttributes;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;


import text.ToStringBuilder;

import u5.d_2;
import u5.h_2;

public class FileUtils {
    /**
     * Returns str whenever h_2.p accepts it; otherwise a symbolic link gives its resolved target's
     * name and any other file gives its own name.
     */
    public static String resolveName(File file, String str) throws IOException {
        return h_2.p(str) ? str : isSymbolicLink(file) ? file.toPath().toRealPath().getFileName().toString() : file.getName();
    }

    /**
     * Byte 3 gets the regular-file, directory and symlink flags (positions 7, 6 and 5) and owner
     * read (0); byte 2 gets the other eight permissions; bytes 0 and 1 stay zero. If reading the
     * attributes throws IOException, an all-zero array is returned.
     */
    public static byte[] getPosixMode(Path path) {
        byte[] bArr = new byte[4];
        try {
            Set<PosixFilePermission> permissions = Files.getFileAttributeView(path, PosixFileAttributeView.class).readAttributes().permissions();
            boolean isRegularFile = Files.isRegularFile(path);
            byte b = bArr[3];
            bArr[3] = setBit(isRegularFile, b, 7);
            bArr[3] = setBit(Files.isDirectory(path), bArr[3], 6);
            bArr[3] = setBit(Files.isSymbolicLink(path), bArr[3], 5);
            bArr[3] = setBit(permissions.contains(PosixFilePermission.OWNER_READ), bArr[3], 0);
            bArr[2] = setBit(permissions.contains(PosixFilePermission.OWNER_WRITE), bArr[2], 7);
            bArr[2] = setBit(permissions.contains(PosixFilePermission.OWNER_EXECUTE), bArr[2], 6);
            bArr[2] = setBit(permissions.contains(PosixFilePermission.GROUP_READ), bArr[2], 5);
            bArr[2] = setBit(permissions.contains(PosixFilePermission.GROUP_WRITE), bArr[2], 4);
            bArr[2] = setBit(permissions.contains(PosixFilePermission.GROUP_EXECUTE), bArr[2], 3);
            bArr[2] = setBit(permissions.contains(PosixFilePermission.OTHERS_READ), bArr[2], 2);
            bArr[2] = setBit(permissions.contains(PosixFilePermission.OTHERS_WRITE), bArr[2], 1);
            bArr[2] = setBit(permissions.contains(PosixFilePermission.OTHERS_EXECUTE), bArr[2], 0);
        } catch (IOException unused) {
        }
        return bArr;
    }

    public static String buildEntryPath(File file, l_2 zipParameters) throws a_2 {
        String canonicalPath;
        try {
            String canonicalPath2 = file.getCanonicalPath();
            if (h_2.p(zipParameters.k)) {
                String canonicalPath3 = new File(zipParameters.k).getCanonicalPath();
                String str = FileConstants.fileSeparator;
                if (canonicalPath3.endsWith(str)) {
                    canonicalPath = canonicalPath3;
                } else {
                    canonicalPath = canonicalPath3 + str;
                }
                // The root now ends in a separator, so its length marks where the relative part
                // starts: root "/data/in" becomes "/data/in/", length 9, and "/data/in/docs/a.pdf"
                // leaves "docs/a.pdf".
                int length = canonicalPath.length();
                // A symbolic link's relative part comes from its parent's canonical path plus its
                // target's name.
                String path = isSymbolicLink(file) ? new File(file.getParentFile().getCanonicalFile().getPath() + File.separator + file.getCanonicalFile().getName()).getPath().substring(length) : canonicalPath2.substring(length);
                String property = System.getProperty("file.separator");
                if (path.startsWith(property)) {
                    path = path.substring(1);
                }
                File file2 = new File(canonicalPath2);
                // Directories end in "/". For a file, the directory part up to the last occurrence
                // of its name is kept and resolveName's result is appended, so "docs/a.pdf" with
                // an accepted zipParameters.l of "b.pdf" becomes "docs/b.pdf".
                if (file2.isDirectory()) {
                    canonicalPath2 = path.replaceAll("\\\\", "/") + "/";
                } else {
                    canonicalPath2 = path.substring(0, path.lastIndexOf(file2.getName())).replaceAll("\\\\", "/") + resolveName(file2, zipParameters.l);
                }
            } else {
                File file3 = new File(canonicalPath2);
                canonicalPath2 = resolveName(file3, zipParameters.l);
                if (file3.isDirectory()) {
                    canonicalPath2 += "/";
                }
            }
            // A prefix accepted by h_2.p is joined with a separator and its backslashes turned to
            // "/": "out" and "docs/a.pdf" give "out/docs/a.pdf".
            String str2 = zipParameters.q;
            if (!h_2.p(str2)) {
                return canonicalPath2;
            }
            String replaceAll = (str2.endsWith("\\") || str2.endsWith("/")) ? str2 : ToStringBuilder.create(str2).append(FileConstants.fileSeparator).toString();
            return replaceAll.replaceAll("\\\\", "/") + canonicalPath2;
        } catch (IOException e) {
            throw new a_2(e);
        }
    }

    /**
     * Byte 0 gets the read-only, hidden, system and archive flags at positions 0, 1, 2 and 5; an
     * IOException leaves all four bytes zero.
     */
    public static byte[] getDosAttributes(Path path) {
        byte[] bArr = new byte[4];
        try {
            DosFileAttributes readAttributes = Files.getFileAttributeView(path, DosFileAttributeView.class).readAttributes();
            byte bit = setBit(readAttributes.isReadOnly(), (byte) 0, 0);
            byte bit2 = setBit(readAttributes.isHidden(), bit, 1);
            byte bit3 = setBit(readAttributes.isSystem(), bit2, 2);
            bArr[0] = setBit(readAttributes.isArchive(), bit3, 5);
        } catch (IOException unused) {
        }
        return bArr;
    }

    /**
     * A false flag leaves b unchanged; only a true one passes it to d_2.o.
     */
    public static byte setBit(boolean z, byte b, int i) {
        return z ? d_2.o(b, i) : b;
    }

    /**
     * Keeps the text after the last platform separator and cuts from the last dot only for a
     * ".zip" ending: with "/" as separator, "/tmp/a.b.zip" gives "a.b", while "out.tar" stays as
     * it is.
     */
    public static String zipBaseName(String str) throws a_2 {
        if (!h_2.p(str)) {
            throw new a_2("zip file name is empty or null, cannot determine zip file name");
        }
        if (str.contains(System.getProperty("file.separator"))) {
            str = str.substring(str.lastIndexOf(System.getProperty("file.separator")) + 1);
        }
        return str.endsWith(".zip") ? str.substring(0, str.lastIndexOf(".")) : str;
    }

    /**
     * Any Error or Exception while checking counts as not a link.
     */
    public static boolean isSymbolicLink(File file) {
        try {
            return Files.isSymbolicLink(file.toPath());
        } catch (Error | Exception unused) {
            return false;
        }
    }
}
