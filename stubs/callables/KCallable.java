// Stand-in for kotlin.reflect.KCallable: the copies in kotlin/reflect/internal implement none of the
// real interface's reflection members, so they use this plain marker.
package callables;

public interface KCallable {
}
