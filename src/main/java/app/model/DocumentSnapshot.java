/*
 * Captures the state of one document within a package: its type, display name, url, optional goal,
 * optional local path, and whether it has been signed or read. The constructor enforces non-null
 * packageId, documentId, documentType, name and url through Kotlin's Intrinsics checks, and leaves
 * documentGoal and path nullable. equals, hashCode and toString each walk the eight fields in
 * declaration order, so any change to the field list must be made in all three.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;
import util.HashUtils;

import pl.fenvidor.sign.pdfsigner.application.service.document.data.DocumentGoal;
import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;

public final class DocumentSnapshot {
    public String packageId;
    public String documentId;
    public DocumentType documentType;
    public String name;
    public String url;
    /**
     * May be null. hashCode maps null to 0, and equals compares it by identity.
     */
    public DocumentGoal documentGoal;
    public String path;
    public boolean isSignedOrRead;

    public DocumentSnapshot(
            String packageId,
            String documentId,
            DocumentType documentType,
            String name,
            String url,
            DocumentGoal documentGoal,
            String path,
            boolean isSignedOrRead
    ) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(documentId, "documentId");
        Intrinsics.checkNotNullParameter(documentType, "documentType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        this.packageId = packageId;
        this.documentId = documentId;
        this.documentType = documentType;
        this.name = name;
        this.url = url;
        this.documentGoal = documentGoal;
        this.path = path;
        this.isSignedOrRead = isSignedOrRead;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DocumentSnapshot)) return false;
        DocumentSnapshot other = (DocumentSnapshot) obj;
        if (!Intrinsics.areEqual(this.packageId, other.packageId)) return false;
        if (!Intrinsics.areEqual(this.documentId, other.documentId)) return false;
        // documentType and documentGoal are compared by reference with != rather than with equals,
        // so equality depends on both sides holding the same instances.
        if (this.documentType != other.documentType) return false;
        if (!Intrinsics.areEqual(this.name, other.name)) return false;
        if (!Intrinsics.areEqual(this.url, other.url)) return false;
        if (this.documentGoal != other.documentGoal) return false;
        if (!Intrinsics.areEqual(this.path, other.path)) return false;
        if (this.isSignedOrRead != other.isSignedOrRead) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // packageId is dereferenced directly, so reassigning that public field to null after
        // construction makes hashCode throw a NullPointerException.
        int result = this.packageId.hashCode() * 31;
        result = HashUtils.accumulate(this.documentId, result, 31);
        result = (this.documentType.hashCode() + result) * 31;
        result = HashUtils.accumulate(this.name, result, 31);
        result = HashUtils.accumulate(this.url, result, 31);
        result = (result + (this.documentGoal == null ? 0 : this.documentGoal.hashCode())) * 31;
        result = (result + (this.path == null ? 0 : this.path.hashCode())) * 31;
        // The flag is added last with no further multiply, so two snapshots that differ only in
        // isSignedOrRead have hashes exactly 1 apart.
        return result + (this.isSignedOrRead ? 1 : 0);
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("DocumentSnapshot(packageId=").append(this.packageId)
                .append(", documentId=").append(this.documentId)
                .append(", documentType=").append(this.documentType)
                .append(", name=").append(this.name)
                .append(", url=").append(this.url)
                .append(", documentGoal=").append(this.documentGoal)
                .append(", path=").append(this.path)
                .append(", isSignedOrRead=").append(this.isSignedOrRead)
                .append(')').toString();
    }
}
