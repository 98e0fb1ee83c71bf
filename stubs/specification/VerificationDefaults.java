// Stand-in for androidx.window's default verification mode as the copied code reads it. Only the members the app's code calls.
package specification;

public final class VerificationDefaults {
    public static int defaultMode = 2;
}
