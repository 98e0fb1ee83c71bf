// Stand-in for kotlin.reflect.KClass: the copies in kotlin/reflect/internal implement only
// getJavaClass, not the real interface's reflection members.
package kotlin.reflect.internal;

public interface KClass {
    Class getJavaClass();
}
