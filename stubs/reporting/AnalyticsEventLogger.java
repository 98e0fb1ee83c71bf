// Stand-in for Crashlytics' analytics event logger merged into CyneNexHelper (Crashlytics is not
// available).
package reporting;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logAdEvent(Bundle bundle);
}
