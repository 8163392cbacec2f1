/*
 * Value type for one kid widget of a form field: its element id, name, bounding rectangle and page
 * number. It provides field-wise equality, hashing and a debug string. FieldDescription holds a
 * list of these, so their equals and hashCode feed into the parent's.
 */
package form.field;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.RectF;

import hashing.HashUtils;
import strings.ToStringBuilder;

public final class FieldKidDescription {
    public final FormElementId id;
    public final String name;
    public final RectF rect;
    public final int pageNumber;

    public FieldKidDescription(FormElementId id, String name, RectF rect, int pageNumber) {
        this.id = id;
        this.name = name;
        this.rect = rect;
        this.pageNumber = pageNumber;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldKidDescription)) {
            return false;
        }
        FieldKidDescription fieldKidDescription = (FieldKidDescription) obj;
        if (!Intrinsics.areEqual(this.id, fieldKidDescription.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, fieldKidDescription.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rect, fieldKidDescription.rect)) {
            return false;
        }
        // pageNumber is a primitive, so it is compared directly.
        return this.pageNumber == fieldKidDescription.pageNumber;
    }

    public int hashCode() {
        // id's hash times 31 goes in first and name is folded in through HashUtils.combine. The
        // rect hash (0 when null) is then added and multiplied by 31, and pageNumber is added
        // last.
        int nameHash = HashUtils.combine(this.name, this.id.hashCode() * 31, 31);
        RectF kidRect = this.rect;
        return Integer.hashCode(this.pageNumber) + ((nameHash + (kidRect == null ? 0 : kidRect.hashCode())) * 31);
    }

    public String toString() {
        StringBuilder builder = ToStringBuilder.newBuilder("FieldKidDescription(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", rect=");
        builder.append(this.rect);
        builder.append(", pageNumber=");
        builder.append(this.pageNumber);
        builder.append(')');
        return builder.toString();
    }
}
