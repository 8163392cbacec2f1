package app.parcel;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Room type converter for the date columns (created_on, saved_on): a date is stored as its ISO
 * text with offset and zone.
 */
public final class DateConverter {
    private DateConverter() {
    }

    /** Text read from the database to a date; null stays null. */
    public static ZonedDateTime a(String value) {
        return value == null ? null : ZonedDateTime.parse(value, DateTimeFormatter.ISO_ZONED_DATE_TIME);
    }

    /** Date to the text stored in the database; null stays null. */
    public static String b(ZonedDateTime date) {
        return date == null ? null : date.format(DateTimeFormatter.ISO_ZONED_DATE_TIME);
    }
}
