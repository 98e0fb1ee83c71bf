// Stand-in for androidx.window's ValidSpecification as the copied code builds it with an int mode. Only the members the app's code calls.
package lazyvalue;

public class Lazy {
    public final Object value;
    public final int verificationMode;
    public final Object logger;

    public Lazy(Object value, int verificationMode, Object logger) {
        this.value = value;
        this.verificationMode = verificationMode;
        this.logger = logger;
    }
}
