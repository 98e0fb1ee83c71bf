// Stand-in for the enum check of a verification mode in library code copied into the app. Only the members the app's code calls.
package specification;

public final class ModeValidator {
    /** A mode code of 0 stands for null. */
    public static void requireValid(int mode, String name) {
        if (mode == 0) {
            throw new NullPointerException(name);
        }
    }
}
