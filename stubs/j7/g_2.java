// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinksImpl (an obfuscated name; Firebase can't
// be had here). It builds no short or long link, so callers build the link themselves.
package j7;

public final class g_2 extends i7.a_2 {

    public static final g_2 INSTANCE = new g_2();

    /** The Firebase app. */
    public final n6.g_2 c = new n6.g_2();

    /** Checks the link parameters: a domainUriPrefix is required. */
    public static void c(android.os.Bundle parameters) {
        if (parameters.getString("domainUriPrefix") == null && parameters.getString("domain") == null) {
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
    }
}
