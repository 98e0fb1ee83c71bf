// Stand-in for Crashlytics' analytics event receiver merged into CyneNexHelper (Crashlytics is not
// available).
package reporting;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void logAnalyticsEvent(Bundle bundle, String name);
}
