// Stand-in for Crashlytics' breadcrumb source callback merged into CyneNexHelper (Crashlytics is
// not available).
package consentrequests;

import reporting.AnalyticsBridge;

public interface ConsentRequestListener {
    void setAnalyticsBridge(AnalyticsBridge bridge);
}
