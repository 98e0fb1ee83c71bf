// Stand-in for the Crashlytics session controller merged into
// app.counter2.SessionContext (Firebase Crashlytics is not available).
package models;

import app.bridge.ThreadGuard;

public class SessionContext {
    public ThreadGuard guard;
}
