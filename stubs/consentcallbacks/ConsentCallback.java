// Stand-in for Crashlytics' analytics event receiver merged into CyneNexHelper (Crashlytics is not
// available).
package consentcallbacks;

import android.os.Bundle;

public interface ConsentCallback {
    void logAnalyticsEvent(Bundle bundle, String name);
}
