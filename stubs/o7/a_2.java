// Stand-in for a property annotation instance of firebase-encoders (obfuscated; it isn't on the class path). Only the members the app's code calls.
package o7;

public interface a_2 {
}
