/*
 * Picks the process-wide random source once at class load: PlatformThreadLocalRandom on SDK 34 and
 * above, otherwise a RandomProviderImpl with one Random per thread.
 */
package app.counter.random;

import kotlin.random.AbstractPlatformRandom;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public abstract class RandomProvider {

	public static final SerializedRandomProvider DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new SerializedRandomProvider(0);
		Integer sdkVersion = android.os.Build.VERSION.SDK_INT;
		boolean useThreadLocal
				= !(sdkVersion != null && ( sdkVersion).intValue() < 34);
		INSTANCE = useThreadLocal ? new PlatformThreadLocalRandom() : new RandomProviderImpl();

	}

	public static final AbstractPlatformRandom INSTANCE;
}
