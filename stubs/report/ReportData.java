package report;

/**
 * Stand-in for Firebase Crashlytics' internal report record (Crashlytics can't be had here).
 */
public class ReportData {

    public String reportId;
}
