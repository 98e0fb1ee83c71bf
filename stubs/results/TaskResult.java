// Stand-in for a Firebase Crashlytics internal (Crashlytics is not available): a task result value.
package results;

public class TaskResult {
}
