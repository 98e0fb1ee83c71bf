package text;

/**
 * String concatenation helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Returns a followed by b, e.g. ("name", " DESC") gives "name DESC". */
    public static String append(String a, String b) {
        return a + b;
    }

    /** Returns a, b and c joined, e.g. ("%", "abc", "%") gives "%abc%". */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
