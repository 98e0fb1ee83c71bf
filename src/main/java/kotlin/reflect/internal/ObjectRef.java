/*
 * Mutable holder for one object reference; toString gives "null" when element is null.
 */
package kotlin.reflect.internal;

import java.io.Serializable;

public final class ObjectRef implements Serializable {

    public Object element;

    public String toString() {
        return String.valueOf(this.element);
    }

}
