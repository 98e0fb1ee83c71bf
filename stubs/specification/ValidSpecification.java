// Stand-in for androidx.window's ValidSpecification as the copied code builds it with an int mode. Only the members the app's code calls.
package specification;

public class ValidSpecification {
    public final Object value;
    public final int verificationMode;
    public final Object logger;

    public ValidSpecification(Object value, int verificationMode, Object logger) {
        this.value = value;
        this.verificationMode = verificationMode;
        this.logger = logger;
    }
}
