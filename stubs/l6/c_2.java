// Stand-in for a marker interface of a datatransport class (obfuscated; datatransport isn't on the class path). Only the members the app's code calls.
package l6;

public interface c_2 {
}
