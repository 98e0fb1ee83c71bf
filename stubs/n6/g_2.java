// Stand-in for Firebase Common's FirebaseApp (an obfuscated name; Firebase can't be had here), with
// options that carry no API key.
package n6;

public final class g_2 {

    /** The options (FirebaseOptions); a is the API key. */
    public final Options c = new Options();

    /** Checks that the app is not deleted; it never is. */
    public void a() {
    }

    public static final class Options {
        public String a;
    }
}
