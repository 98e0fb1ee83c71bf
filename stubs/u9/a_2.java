// Stand-in for javax.inject-style Provider used by a datatransport class (obfuscated; datatransport isn't on the class path). Only the members the app's code calls.
package u9;

public interface a_2 {
    Object get();
}
