package pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto;

import androidx.annotation.Keep;

import y0.d_2;

@Keep
public final class StaticDocumentDto {
    private final String createdAt;
    private final String hashName;
    private final String hashValue;
    private final String id;
    private final String name;
    private final String path;
    private final String type;
    private final String url;

    /**
     * Parameter order differs from field declaration order. All eight are Strings, so passing
     * hashValue before hashName still compiles and silently swaps them.
     */
    public StaticDocumentDto(String id, String name, String type, String createdAt, String path, String hashName, String hashValue, String url) {
        d_2.e(id, "id");
        d_2.e(name, "name");
        d_2.e(type, "type");
        d_2.e(createdAt, "createdAt");
        d_2.e(path, "path");
        d_2.e(hashName, "hashName");
        d_2.e(hashValue, "hashValue");
        d_2.e(url, "url");
        this.id = id;
        this.name = name;
        this.type = type;
        this.createdAt = createdAt;
        this.path = path;
        this.hashName = hashName;
        this.hashValue = hashValue;
        this.url = url;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getHashName() {
        return this.hashName;
    }

    public final String getHashValue() {
        return this.hashValue;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }
}
