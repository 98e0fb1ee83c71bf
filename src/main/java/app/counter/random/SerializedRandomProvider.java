/*
 * Concrete serializable RandomProvider; the int constructor argument is ignored.
 */
package app.counter.random;

import java.io.Serializable;

public final class SerializedRandomProvider extends RandomProvider implements Serializable {

	public SerializedRandomProvider(int i) {}
}
