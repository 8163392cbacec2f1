/*
 * Describes one form field: its element id, type text, optional numeric type code, name, allowed
 * values, required flag, bounding rectangle, kid widgets, page number and optional parent id. The
 * mask constructor fills in defaults for optional arguments, and getOrder derives the field's
 * sorting position from its id. getDateFormat reads a naming convention in the field name to build
 * a SimpleDateFormat, falling back to dd-MM-yyyy in en-GB. equals and hashCode cover every field,
 * including the kids list, whose entries compare through FieldKidDescription.
 */
package form.field;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.RectF;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.IllformedLocaleException;
import java.util.List;
import java.util.Locale;

import strings.ToStringBuilder;
import text.StringMatcher;
import text.StringTrimmer;

public final class  FieldDescription {
    public final FormElementId id;
    public final String fieldType;
    public final Integer fieldTypeFoxitCode;
    /**
     * Fallback locale for date formats, used whenever the field name yields no usable locale tag.
     */
    public static final Locale DATE_LOCALE = new Locale("en", "GB");

    public final String fieldName;

    public final List<String> fieldPossibleValues;

    public final Boolean fieldRequired;

    public final RectF rect;

    /**
     * Never null after construction: the constructor checks it, and mask bit 128 puts in an empty
     * list.
     */
    public final List<FieldKidDescription> kids;
    public final int pageNumber;

    public final FormElementId parentId;

    public FieldDescription(
            FormElementId id,
            String fieldType,
            Integer fieldTypeFoxitCode,
            String fieldName,
            List<String> fieldPossibleValues,
            Boolean fieldRequired,
            RectF rect,
            List<FieldKidDescription> kids,
            int pageNumber,
            FormElementId parentId,
            int mask) {
        // Each set bit of mask replaces the matching argument with its default value
        if ((mask & 4) != 0) {
            // Example: mask 4 | 128 = 132 clears the type code and replaces kids with a new empty
            // ArrayList, leaving the other arguments as passed. Bits 1, 2 and 256 are never
            // tested, so id, fieldType and pageNumber are always kept as given.
            fieldTypeFoxitCode = null;
        }
        if ((mask & 8) != 0) {
            fieldName = null;
        }
        if ((mask & 16) != 0) {
            fieldPossibleValues = null;
        }
        if ((mask & 32) != 0) {
            fieldRequired = null;
        }
        if ((mask & 64) != 0) {
            rect = null;
        }
        if ((mask & 128) != 0) {
            // Each instance built this way gets its own mutable list, not a shared one.
            kids = new ArrayList<>();
        }
        if ((mask & 512) != 0) {
            parentId = null;
        }
        // The check runs after defaulting, so a null kids passes when bit 128 is set and throws
        // otherwise.
        Intrinsics.checkNotNullParameter(kids, "kids");
        this.id = id;
        this.fieldType = fieldType;
        this.fieldTypeFoxitCode = fieldTypeFoxitCode;
        this.fieldName = fieldName;
        this.fieldPossibleValues = fieldPossibleValues;
        this.fieldRequired = fieldRequired;
        this.rect = rect;
        this.kids = kids;
        this.pageNumber = pageNumber;
        this.parentId = parentId;
    }

    /**
     * Place of the field in the form's field order: its 1-based field index, which the kids of a
     * radio group share with their parent. PdfDocumentViewModel.updateFieldStates shows the fields
     * step by step in this order.
     */
    public final int getOrder() {
        // A null index yields 0, which sorts ahead of any 1-based index.
        return id.index != null ? id.index : 0;
    }

    /**
     * The name minus its suffix is split on "_" into parts. The pattern is the last part run
     * through StringMatcher.replace with "#dot" and ".", and the locale tag is the second-to-last
     * part. With parts [x, tag, pattern] both are used. A null name, or a name without either
     * suffix, returns the dd-MM-yyyy en-GB default.
     */
    public final SimpleDateFormat getDateFormat() {
        // locale starts as the fallback and is replaced only when the tag parses.
        Locale locale = DATE_LOCALE;
        // Default result for a null name, a name without a date suffix, or a pattern
        // SimpleDateFormat rejects.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", DATE_LOCALE);
        String str = this.fieldName;
        if (str != null) {
            // Date fields end in a marker suffix; the parts before it hold the locale tag and the pattern
            String suffix;
            if (StringMatcher.endsWith(str, "_ps_date", false, 2)) {
                suffix = "_ps_date";
            } else if (StringMatcher.endsWith(str, "_ps_cdate", false, 2)) {
                suffix = "_ps_cdate";
            } else {
                suffix = null;
            }
            if (suffix != null) {
                // Cuts the suffix off the end by its length: 8 characters for "_ps_date", 9 for
                // "_ps_cdate".
                String substring = str.substring(0, str.length() - suffix.length());
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                List<String> parts = StringTrimmer.split(substring, new String[]{"_"}, false, 0, 6);
                String localeTag = "";
                // The last part becomes the pattern only when there are at least two parts, so a
                // lone first part is never read as a pattern; otherwise the pattern starts from
                // the empty tag value.
                String lastPart = parts.size() >= 2 ? parts.get(parts.size() - 1) : localeTag;
                String pattern = StringMatcher.replace(lastPart, "#dot", ".", false, 4);
                // The tag is read only with three or more parts: [x, pattern] leaves it empty and
                // keeps the en-GB locale.
                if (parts.size() >= 3) {
                    localeTag = parts.get(parts.size() - 2);
                }
                // A blank tag skips the builder entirely and keeps the fallback locale.
                if (!StringMatcher.isBlank(localeTag)) {
                    try {
                        Locale.Builder builder = new Locale.Builder();
                        // setLanguageTag throws IllformedLocaleException for a malformed BCP 47
                        // tag; the catch logs and keeps the fallback locale.
                        builder.setLanguageTag(localeTag);
                        locale = builder.build();
                        Intrinsics.checkNotNullExpressionValue(locale, "Builder().setLanguageTag(strLocale).build()");
                    } catch (IllformedLocaleException e) {
                        StringBuilder message = ToStringBuilder.newBuilder("Unknown locale. Default value ");
                        message.append(locale.getDisplayName());
                        message.append(" is applied.");
                        Log.w("FieldDescription", message.toString());
                    }
                }
                // SimpleDateFormat throws IllegalArgumentException for an invalid pattern; any
                // exception here is logged and the default format is returned.
                try {
                    return new SimpleDateFormat(pattern, locale);
                } catch (Exception e) {
                    StringBuilder message = ToStringBuilder.newBuilder("Error during creating date format for ");
                    message.append(pattern);
                    message.append(".");
                    Log.w("FieldDescription", message.toString());
                    // The fallback stays en-GB even when a locale tag was parsed successfully.
                    return simpleDateFormat;
                }
            }
        }
        return simpleDateFormat;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescription)) {
            return false;
        }
        FieldDescription fieldDescription = (FieldDescription) obj;
        // Compares all ten fields; the kids lists compare element by element through
        // FieldKidDescription.equals.
        if (!Intrinsics.areEqual(this.id, fieldDescription.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fieldType, fieldDescription.fieldType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fieldTypeFoxitCode, fieldDescription.fieldTypeFoxitCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fieldName, fieldDescription.fieldName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fieldPossibleValues, fieldDescription.fieldPossibleValues)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fieldRequired, fieldDescription.fieldRequired)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rect, fieldDescription.rect)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kids, fieldDescription.kids)) {
            return false;
        }
        if (this.pageNumber != fieldDescription.pageNumber) {
            return false;
        }
        return Intrinsics.areEqual(this.parentId, fieldDescription.parentId);
    }

    public int hashCode() {
        // Fields are folded in declaration order, multiplying by 31 after each one. A nullable
        // field adds 0 when null, which keeps the hash in step with equals.
        int hashCode = this.id.hashCode() * 31;
        int i = 0;
        String type = this.fieldType;
        int typeHash = (hashCode + (type == null ? 0 : type.hashCode())) * 31;
        Integer foxitCode = this.fieldTypeFoxitCode;
        int codeHash = (typeHash + (foxitCode == null ? 0 : foxitCode.hashCode())) * 31;
        String name = this.fieldName;
        int nameHash = (codeHash + (name == null ? 0 : name.hashCode())) * 31;
        List<String> values = this.fieldPossibleValues;
        int valuesHash = (nameHash + (values == null ? 0 : values.hashCode())) * 31;
        Boolean required = this.fieldRequired;
        int requiredHash = (valuesHash + (required == null ? 0 : required.hashCode())) * 31;
        RectF fieldRect = this.rect;
        int rectHash = (requiredHash + (fieldRect == null ? 0 : fieldRect.hashCode())) * 31;
        // kids is never null after construction, so it is hashed without a null check.
        int kidsHash = (this.kids.hashCode() + rectHash) * 31;
        int pageHash = (Integer.hashCode(this.pageNumber) + kidsHash) * 31;
        FormElementId parent = this.parentId;
        if (parent != null) {
            i = parent.hashCode();
        }
        return pageHash + i;
    }

    public String toString() {
        StringBuilder builder = ToStringBuilder.newBuilder("FieldDescription(id=");
        builder.append(this.id);
        builder.append(", fieldType=");
        builder.append((Object) this.fieldType);
        builder.append(", fieldTypeFoxitCode=");
        builder.append(this.fieldTypeFoxitCode);
        builder.append(", fieldName=");
        builder.append((Object) this.fieldName);
        builder.append(", fieldPossibleValues=");
        builder.append(this.fieldPossibleValues);
        builder.append(", fieldRequired=");
        builder.append(this.fieldRequired);
        builder.append(", rect=");
        builder.append(this.rect);
        builder.append(", kids=");
        builder.append(this.kids);
        builder.append(", pageNumber=");
        builder.append(this.pageNumber);
        builder.append(", parentId=");
        builder.append(this.parentId);
        builder.append(')');
        return builder.toString();
    }
}
