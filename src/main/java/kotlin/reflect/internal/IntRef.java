/*
 * Mutable holder for one int; toString prints the number, e.g. 42.
 */
package kotlin.reflect.internal;

import java.io.Serializable;

public final class IntRef implements Serializable {

    public int element;

    public String toString() {
        return String.valueOf(this.element);
    }

}
