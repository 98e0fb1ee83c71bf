// Stand-in for a Firebase Crashlytics internal (Crashlytics is not available): the breadcrumb receiver's session holder.
package reporting;

public class AnalyticsBridge {
    public AnalyticsSession session;
}
