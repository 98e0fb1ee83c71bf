// Stand-in for the Crashlytics session controller that the decompiler merged into
// app.counter2.SessionContext (Firebase Crashlytics is not available).
package models;

public class SessionContext {
    public Object guard;
}
