package pl.fenvidor.sign.pdfsigner.application.viewmodel.data;

import pl.fenvidor.sign.pdfsigner.application.service.document.data.DocumentGoal;

/**
 * A document row: its shown name, the gateway url it is fetched from, what is to be done with it,
 * and the local file when it is already on the device (static documents), else null.
 */
public class DocumentNodeData extends DocumentItem {

    public final String url;

    public final DocumentGoal documentGoal;

    public final String path;

    public DocumentNodeData(String name, String url, DocumentGoal documentGoal, String path) {
        super(name, Boolean.FALSE);
        if (url == null) {
            throw new NullPointerException("url");
        }
        this.url = url;
        this.documentGoal = documentGoal;
        this.path = path;
    }

    /**
     * The id the gateway knows the document by: the last segment of its url
     * ("signatus/download/42" gives "42").
     */
    public final String getDocumentId() {
        String trimmed = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }
}
