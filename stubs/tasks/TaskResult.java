package tasks;

/**
 * Stand-in for Play Core's internal local-testing session state (not public API of
 * feature-delivery).
 */
public class TaskResult {

    public long timestamp;
}
