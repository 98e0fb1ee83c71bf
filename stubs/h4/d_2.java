// Stand-in for the creation context factory of a datatransport class (obfuscated; datatransport isn't on the class path). Only the members the app's code calls.
package h4;

public class d_2 {
}
