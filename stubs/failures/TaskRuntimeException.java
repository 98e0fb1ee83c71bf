// Stand-in for a Firebase Crashlytics internal (Crashlytics is not available): a checked failure rethrown unchecked.
package failures;

public final class TaskRuntimeException extends RuntimeException {
    public TaskRuntimeException(Exception cause) {
        super(cause);
    }
}
