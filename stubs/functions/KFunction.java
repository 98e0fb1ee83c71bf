// Stand-in for kotlin.reflect.KFunction: the copy in kotlin/reflect/internal implements none of the
// real interface's reflection members, so it uses this plain marker.
package functions;

import callables.KCallable;

public interface KFunction extends KCallable {
}
