package app.counter.random;

import com.google.android.gms.common.api.internal.l0_2;

import java.util.Random;

public final class RandomProviderImpl extends PlatformRandomProvider {

	public final l0_2 storage;

	public RandomProviderImpl() {
		storage = new l0_2(9);
	}

	@Override
	public final Random getImpl() {
		// Returns whatever storage.get yields, cast to Random.
		Object obj = storage.get();
		return (Random) obj;
	}
}
