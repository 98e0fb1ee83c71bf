package config;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's ad settings, read by the consent check and the banner: the ad network ("max" picks
 * AppLovin MAX, anything else AdMob) and the consent vendor ids. They were remote values; with no
 * remote config service here, the in-app defaults are the values.
 */
public final class AppConfig {

    private static volatile AppConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();

    private AppConfig() {
        defaults.put("ad_network", "admob");
        defaults.put("max_restricted_bool", Boolean.FALSE);
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * The ad network that serves the banner: "max" or "admob".
     */
    public String getAdNetwork() {
        return (String) defaults.get("ad_network");
    }

    /**
     * A numeric setting, or null when it has no value (the consent check then uses its own
     * fallback vendor id).
     */
    public Long getLong(String key) {
        Object value = defaults.get(key);
        return value instanceof Long ? (Long) value : null;
    }

    /**
     * A boolean setting; false when it has no value.
     */
    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(defaults.get(key));
    }
}
