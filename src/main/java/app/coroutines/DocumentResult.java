package app.coroutines;

import static kotlin.jvm.internal.Intrinsics.areEqual;

import strings.ToStringBuilder;

public final class DocumentResult
        extends ViewResult {
    public final String documentId;

    public DocumentResult(String documentId) {
        super(null);
        this.documentId = documentId;
    }

    /**
     * Two results are equal when their documentIds match under areEqual(). The document id alone defines
     * identity.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocumentResult)) {
            return false;
        }

        DocumentResult result = (DocumentResult) other;
        if (!areEqual(this.documentId, result.documentId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses documentId.hashCode() directly, so this requires a non-null documentId.
        return this.documentId.hashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.create("DocumentResult(documentId=").append(this.documentId).append(')').toString();
    }
}
