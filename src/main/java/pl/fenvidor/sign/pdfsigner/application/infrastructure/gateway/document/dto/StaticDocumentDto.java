/*
 * Immutable holder of eight string fields, set once in the constructor and only read through
 * getters; none of them can be null. @Keep stops code shrinking from removing or renaming the
 * class and its members.
 */
package pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Keep;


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
     * Parameter order differs from field declaration order: createdAt comes fourth here, after
     * type. Callers passing values by position must follow this signature. Every argument is
     * null-checked before any field is assigned, so a null throws and no partly filled object is
     * returned.
     */
    public StaticDocumentDto(String id, String name, String type, String createdAt, String path, String hashName, String hashValue, String url) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(hashName, "hashName");
        Intrinsics.checkNotNullParameter(hashValue, "hashValue");
        Intrinsics.checkNotNullParameter(url, "url");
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
