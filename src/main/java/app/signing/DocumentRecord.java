/*
 * Holds one document of a signing process: identity fields fixed at construction, plus a path, an
 * exception and three status flags that can change later. The long constructor applies defaults
 * chosen by a bit mask, and the two shorter constructors pass fixed values through it. getPath,
 * isSignedOrRead and setSignedOrRead lock on the record, while the other members and direct field
 * access do not. equals, hashCode and toString all read every field in the same order.
 */
package app.signing;

import hashing.HashUtils;
import pl.fenvidor.sign.pdfsigner.application.service.document.data.DocumentGoal;
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;
import strings.ToStringBuilder;

/**
 * Mutable flags and path sit beside final identity fields. equals and hashCode read all of them,
 * so a DocumentRecord's hash changes when a flag changes. Do not mutate one while it is a key in a
 * hash-based collection.
 */
public final class DocumentRecord {
    public final String documentId;
    public final DocumentType documentType;
    /**
     * Always null after construction; any later value comes through this public field.
     */
    public Exception exception;
    public final DocumentGoal documentGoal;
    public boolean isDirty;
    public boolean isSaved;
    /**
     * The getter and setter lock on the record, but because the field is public it can also be
     * read or written without that lock.
     */
    public boolean isSignedOrRead;
    public final String name;
    /**
     * Null unless a path was passed in or set later; getPath reads it under the record's lock.
     */
    public String path;
    public final String url;

    // Each set bit of defaultsMask replaces the matching optional argument with its default value.
    public DocumentRecord(String documentId, DocumentType documentType, String name, String url, DocumentGoal documentGoal, String path, Exception exception, boolean isDirty, boolean isSignedOrRead, boolean isSaved, int defaultsMask) {
        DocumentGoal resolvedGoal;
        String resolvedPath;
        boolean resolvedDirty;
        boolean resolvedSignedOrRead;
        boolean resolvedSaved;
        // The four identity arguments must be non-null; the checks throw before any field is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentId, "documentId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentType, "documentType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        // Only bits 16, 32, 128, 256 and 512 are read, for goal, path, dirty, signedOrRead and
        // saved; other bits are ignored. Example: mask 160 (128 + 32) gives a null path and
        // isDirty false, while the passed goal and the other two flags are kept.
        if ((defaultsMask & 16) != 0) {
            resolvedGoal = null;
        } else {
            resolvedGoal = documentGoal;
        }
        if ((defaultsMask & 32) != 0) {
            resolvedPath = null;
        } else {
            resolvedPath = path;
        }
        if ((defaultsMask & 128) != 0) {
            resolvedDirty = false;
        } else {
            resolvedDirty = isDirty;
        }
        if ((defaultsMask & 256) != 0) {
            resolvedSignedOrRead = false;
        } else {
            resolvedSignedOrRead = isSignedOrRead;
        }
        if ((defaultsMask & 512) != 0) {
            resolvedSaved = false;
        } else {
            resolvedSaved = isSaved;
        }
        this.documentId = documentId;
        this.documentType = documentType;
        this.name = name;
        this.url = url;
        this.documentGoal = resolvedGoal;
        this.path = resolvedPath;
        // the exception argument is not used; a new document starts without one
        this.exception = null;
        this.isDirty = resolvedDirty;
        this.isSignedOrRead = resolvedSignedOrRead;
        this.isSaved = resolvedSaved;
    }

    public DocumentRecord(String documentId, DocumentType documentType, String name, String url, DocumentGoal documentGoal, String path) {
        // Mask 0 keeps every given value, so the record starts with a null exception and all three
        // flags false.
        this(documentId, documentType, name, url, documentGoal, path, null, false, false, false, 0);
    }

    public DocumentRecord(String documentId, DocumentType documentType, String name, String url, DocumentGoal documentGoal) {
        // Same as the six-argument form, but with a null path.
        this(documentId, documentType, name, url, documentGoal, null);
    }

    public final synchronized String getPath() {
        return this.path;
    }

    /**
     * Also true when documentGoal is null, since only SIGN gives false.
     */
    public final boolean isNotSignGoal() {
        return this.documentGoal != DocumentGoal.SIGN;
    }

    public final synchronized boolean isSignedOrRead() {
        return this.isSignedOrRead;
    }

    public final synchronized void setSignedOrRead(boolean signedOrRead) {
        this.isSignedOrRead = signedOrRead;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentRecord)) {
            return false;
        }
        DocumentRecord document = (DocumentRecord) obj;
        // The strings, path and exception are compared with areEqual, which treats two nulls as
        // equal; documentType and documentGoal are compared by reference.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.documentId, document.documentId)) {
            return false;
        }
        if (this.documentType != document.documentType) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, document.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, document.url)) {
            return false;
        }
        if (this.documentGoal != document.documentGoal) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.path, document.path)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.exception, document.exception)) {
            return false;
        }
        if (this.isDirty != document.isDirty) {
            return false;
        }
        if (this.isSignedOrRead != document.isSignedOrRead) {
            return false;
        }
        return this.isSaved == document.isSaved;
    }

    @Override
    public int hashCode() {
        // Folds documentId, type, name and url into the hash with multiplier 31 through
        // HashUtils.addHash. Then goal, path and exception each add their hash, or 0 when null,
        // before the next multiply by 31.
        int urlHash = HashUtils.addHash(this.url, HashUtils.addHash(this.name, (this.documentType.hashCode() + (this.documentId.hashCode() * 31)) * 31, 31), 31);
        int exceptionHash = 0;
        DocumentGoal documentGoal = this.documentGoal;
        int goalHash = (urlHash + (documentGoal == null ? 0 : documentGoal.hashCode())) * 31;
        String path = this.path;
        int pathHash = (goalHash + (path == null ? 0 : path.hashCode())) * 31;
        Exception exception = this.exception;
        if (exception != null) {
            exceptionHash = exception.hashCode();
        }
        int exceptionPart = (pathHash + exceptionHash) * 31;
        boolean dirty = this.isDirty;
        int savedHash = 1;
        int dirtyHash = dirty ? 1 : 0;
        int dirtyPart = (exceptionPart + dirtyHash) * 31;
        boolean signedOrRead = this.isSignedOrRead;
        int signedOrReadHash = signedOrRead ? 1 : 0;
        int signedOrReadPart = (dirtyPart + signedOrReadHash) * 31;
        boolean saved = this.isSaved;
        // savedHash starts at 1 and becomes 0 only when isSaved is false, so the last term is 1 or
        // 0 like the other flags. Example: with exceptionPart E and all flags true, the result is
        // ((E + 1) * 31 + 1) * 31 + 1.
        if (!saved) {
            savedHash = saved ? 1 : 0;
        }
        return signedOrReadPart + savedHash;
    }

    @Override
    public String toString() {
        // Produces text of the form Document(documentId=..., ..., isSaved=...) with fields in the
        // same order as equals.
        StringBuilder builder = ToStringBuilder.newBuilder("Document(documentId=");
        builder.append(this.documentId);
        builder.append(", documentType=");
        builder.append(this.documentType);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", documentGoal=");
        builder.append(this.documentGoal);
        builder.append(", path=");
        builder.append(this.path);
        builder.append(", exception=");
        builder.append(this.exception);
        builder.append(", isDirty=");
        builder.append(this.isDirty);
        builder.append(", isSignedOrRead=");
        builder.append(this.isSignedOrRead);
        builder.append(", isSaved=");
        builder.append(this.isSaved);
        builder.append(')');
        return builder.toString();
    }
}
