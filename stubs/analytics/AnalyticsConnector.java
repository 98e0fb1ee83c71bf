// Stand-in for Firebase's AnalyticsConnector (Firebase is not available).
package analytics;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}
