// Stand-in for a Crashlytics holder of the session controller (Firebase Crashlytics is not
// available).
package models;

public class ActivityModel {
    public SessionContext session;
}
