// Stand-in for Firebase's com.google.firebase.components.Lazy (Firebase is not available). Only the members the app's code calls.
package components;

public class LazyValue {
    private Object value;

    public Object get() {
        return value;
    }
}
