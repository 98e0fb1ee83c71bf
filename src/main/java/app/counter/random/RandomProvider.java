package app.counter.random;

public abstract class RandomProvider {

	public static final SerializedRandomProvider DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new SerializedRandomProvider(0);
		Integer num = platform.PlatformVersion.sdkVersion;
		// SDK 34 or newer, or an unknown version, selects the thread-local provider. Below 34,
		// RandomProviderImpl is used.
		boolean z
				= !(num != null && ( num).intValue() < 34);
		INSTANCE = z ? (PlatformRandomProvider) new threadlocal.ThreadLocalRandomProvider() : (PlatformRandomProvider) new RandomProviderImpl();

	}

	public static final PlatformRandomProvider INSTANCE;
}
