// Stand-in for a Dagger factory of a datatransport class (obfuscated; datatransport isn't on the class path). Only the members the app's code calls.
package i4;

public interface b_2 {
    Object get();
}
