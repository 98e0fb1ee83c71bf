// Stand-in for Crashlytics' analytics event logger merged into CyneNexHelper (Crashlytics is not
// available).
package consentrequests;

import android.os.Bundle;

public interface ConsentStatusListener {
    void logAdEvent(Bundle bundle);
}
