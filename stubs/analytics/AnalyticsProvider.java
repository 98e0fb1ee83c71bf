// Stand-in for the Crashlytics provider of the analytics connector (Firebase is not available).
package analytics;

public interface AnalyticsProvider {
}
