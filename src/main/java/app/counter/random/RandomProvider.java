package app.counter.random;

import kotlin.random.AbstractPlatformRandom;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public abstract class RandomProvider {

	public static final SerializedRandomProvider DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new SerializedRandomProvider(0);
		Integer num = android.os.Build.VERSION.SDK_INT;
		// SDK 34 or newer, or an unknown version, selects the thread-local provider. Below 34,
		// RandomProviderImpl is used.
		boolean z
				= !(num != null && ( num).intValue() < 34);
		INSTANCE = z ? (AbstractPlatformRandom) new PlatformThreadLocalRandom() : (AbstractPlatformRandom) new RandomProviderImpl();

	}

	public static final AbstractPlatformRandom INSTANCE;
}
