// Stand-in for Firebase's UiExecutor singleton (Firebase is not available). Only the members the app's code calls.
package executors;

public enum ExecutorInstance {
    INSTANCE
}
