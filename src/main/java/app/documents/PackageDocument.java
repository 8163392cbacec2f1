package app.documents;

import pl.fenvidor.sign.pdfsigner.application.service.document.dto.DocumentType;

/**
 * One signed document of a package as it goes into the package archive. path is the local file
 * that is compressed; name becomes its entry name inside the archive.
 */
public final class PackageDocument {
    public final String documentId;
    public final DocumentType documentType;
    public final String name;
    public final String url;
    public final boolean signedOrRead;
    public final String path;

    public PackageDocument(String documentId, DocumentType documentType, String name, String url, boolean signedOrRead, String path) {
        this.documentId = documentId;
        this.documentType = documentType;
        this.name = name;
        this.url = url;
        this.signedOrRead = signedOrRead;
        this.path = path;
    }
}
