// Stand-in for Crashlytics' custom-keys map (Firebase Crashlytics is not available here).
package metadata;

import java.util.HashMap;
import java.util.Map;

public class KeyMap {
    private final Map<String, String> keys = new HashMap<>();

    /** Adds the key; false when it was already there. */
    public boolean put(String key) {
        return keys.put(key, key) == null;
    }
}
