// Stand-in for Play feature-delivery's internal reflection helper (not public API): calls a
// one-argument method by name and returns its result.
package splits;

import java.lang.reflect.Method;

public final class SplitReflection {
    public static Object invoke(Object owner, String name, Class resultType, Class argType, Object arg) {
        try {
            Method method = owner.getClass().getMethod(name, argType);
            return resultType.cast(method.invoke(owner, arg));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
