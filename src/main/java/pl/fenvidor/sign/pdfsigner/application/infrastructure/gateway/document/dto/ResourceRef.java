/*
 * Immutable holder for four strings (id, filename, type and url), set once in the constructor and
 * read back through getters. None of the four can be null.
 */
package pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.document.dto;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Keep;


@Keep
public final class ResourceRef {
    private final String id;
    private final String filename;
    private final String type;
    private final String url;

    /**
     * Each argument is null-checked before any field is set, so a null argument throws and no
     * object is returned.
     */
    public ResourceRef(String id, String filename, String type, String url) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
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
