/*
 * Declares a one-method double-to-double mapping, implemented by IdDispatcher.
 */
package util.dispatch;

public interface TransferFunction {

    double applyTransferFunction(double v);
}
