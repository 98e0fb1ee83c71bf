// Stand-in for the null check of an enum code in library code copied into the app. Only the members the app's code calls.
package work;

public final class ArgumentChecks {
    /** An enum's ordinal code of 0 stands for null. */
    public static void checkEnumNotNull(int value, String name) {
        if (value == 0) {
            throw new NullPointerException(name);
        }
    }
}
