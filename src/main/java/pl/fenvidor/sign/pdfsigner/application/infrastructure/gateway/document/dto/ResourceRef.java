package pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto;

import androidx.annotation.Keep;

import y0.d_2;

@Keep
public final class ResourceRef {
    private final String id;
    private final String filename;
    private final String type;
    private final String url;

    public ResourceRef(String id, String filename, String type, String url) {
        d_2.e(id, "id");
        d_2.e(filename, "filename");
        d_2.e(type, "type");
        d_2.e(url, "url");
        this.id = id;
        this.filename = filename;
        this.type = type;
        this.url = url;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final String getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }
}
