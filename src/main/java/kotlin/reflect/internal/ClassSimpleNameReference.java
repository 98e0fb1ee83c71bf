/*
 * Reference bound to a receiver whose invoke returns the runtime simple name of that receiver's
 * class; computeReflected returns the reference itself.
 */
package kotlin.reflect.internal;

import callables.KCallable;
import kotlinx.coroutines.DebugStringsKt;
import functions.KFunction;

public abstract class ClassSimpleNameReference extends PropertyReferenceBase implements KFunction {

    public ClassSimpleNameReference(Object receiver) {
        // Flags 1 sets the top-level bit and clears the synthetic bit in PropertyReferenceBase.
        super(receiver, DebugStringsKt.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    public KCallable computeReflected() {
        Reflection.factory.getClass();
        return this;
    }

    // Returns the simple class name of the bound receiver
    public Object invoke() {
        return this.receiver.getClass().getSimpleName();
    }
}
