package types;

/**
 * Row types of the about and history lists, kept as ints counted from 1: 1 is a header or info
 * row, 2 an action row.
 */
public final class ViewTypes {

    private ViewTypes() {
    }

    /**
     * The adapter view type of a row type: its place counted from 0.
     */
    public static int ordinal(int type) {
        return type - 1;
    }

    /**
     * Whether a row type is the expected one.
     */
    public static boolean isType(int expected, int type) {
        return expected == type;
    }
}
