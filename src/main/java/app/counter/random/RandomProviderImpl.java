/*
 * Supplies a generator per thread: each thread's first getImpl call creates its own Random, and
 * later calls reuse it.
 */
package app.counter.random;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;

public final class RandomProviderImpl extends AbstractPlatformRandom {

	public final ThreadLocal storage;

	public RandomProviderImpl() {
		storage = new ThreadLocal() { @Override protected Object initialValue() { return new Random(); } };
	}

	@Override
	public final Random getImpl() {
		return (Random) storage.get();
	}
}
