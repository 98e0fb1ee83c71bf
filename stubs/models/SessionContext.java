// Stand-in for the Crashlytics session controller merged into
// com.zaldevik.counter.dialog.DialogMenuListener (Firebase Crashlytics is not available).
package models;

import app.bridge.ThreadGuard;

public class SessionContext {
    public ThreadGuard guard;
}
