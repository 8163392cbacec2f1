/*
 * Mutable record for a static document. It holds five strings that are null-checked at
 * construction and an optional local file path. The fields are public and not final, so they can
 * be reassigned later. equals and hashCode read the current values, so changing a field of an
 * instance held in a hash-based collection changes its hash.
 */
package document.packaging;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;
import strings.ToStringBuilder;

public final class StaticDocument {
    public String id;

    public String name;

    public String path;

    public String url;

    public String hash;

    public String localFilePath;

    public StaticDocument(String id, String name, String path, String url, String hash, String localFilePath) {
        // Kotlin's parameter check throws if any of id, name, path, url or hash is null;
        // localFilePath alone may be null here.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(hash, "hash");
        this.id = id;
        this.name = name;
        this.path = path;
        this.url = url;
        this.hash = hash;
        this.localFilePath = localFilePath;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaticDocument)) {
            return false;
        }
        StaticDocument staticDocument = (StaticDocument) obj;
        if (!Intrinsics.areEqual(this.id, staticDocument.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, staticDocument.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, staticDocument.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, staticDocument.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hash, staticDocument.hash)) {
            return false;
        }
        // localFilePath is the only field allowed to be null at construction; areEqual treats two
        // nulls as equal.
        return Intrinsics.areEqual(this.localFilePath, staticDocument.localFilePath);
    }

    public int hashCode() {
        // Nests HashUtils.combine calls so that id's hash times 31 goes in first, followed by
        // name, path, url and hash in that order, each call passed 31. localFilePath is added at
        // the end and counts as 0 when null.
        int result = HashUtils.combine(this.hash, HashUtils.combine(this.url, HashUtils.combine(this.path, HashUtils.combine(this.name, this.id.hashCode() * 31, 31), 31), 31), 31);
        String filePath = this.localFilePath;
        return result + (filePath == null ? 0 : filePath.hashCode());
    }

    public String toString() {
        StringBuilder builder = ToStringBuilder.newBuilder("StaticDocument(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", path=");
        builder.append(this.path);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", hash=");
        builder.append(this.hash);
        builder.append(", localFilePath=");
        builder.append(this.localFilePath);
        builder.append(')');
        return builder.toString();
    }
}
