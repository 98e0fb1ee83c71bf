// Stand-in for Crashlytics' breadcrumb source callback merged into CyneNexHelper (Crashlytics is
// not available).
package reporting;

public interface BreadcrumbSource {
    void setAnalyticsBridge(AnalyticsBridge bridge);
}
