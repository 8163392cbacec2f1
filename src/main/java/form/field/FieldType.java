/*
 * Field kinds, each carrying a numeric code equal to its ordinal, 0 through 7.
 */
package form.field;

public enum FieldType {
    UNKNOWN(0),
    TEXT(1),
    PUSH_BUTTON(2),
    CHECKBOX(3),
    RADIOBUTTON(4),
    CHOICE(5),
    SIGNATURE(6),
    PARENT(7);

    public final int code;

    FieldType(int code) {
        this.code = code;
    }
}
