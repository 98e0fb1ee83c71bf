// Stand-in for the Crashlytics session controller that the decompiler merged into
// com.zaldevik.counter.dialog.DialogMenuListener (Firebase Crashlytics is not available).
package models;

public class SessionContext {
    public Object guard;
}
