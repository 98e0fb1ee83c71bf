package converters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Room type converter between {@link Date} and the TEXT stored in the date columns.
 * Both directions are null-safe; text that does not parse reads as null.
 */
public final class DateConverters {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateConverters() {
    }

    public static Date fromTimestamp(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String toTimestamp(Date date) {
        return date == null ? null : new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }
}
