// Stand-in for an SDK task callback merged into CyneNexHelper (the SDK is not available).
package results;

public interface ResultContinuation {
    TaskResult executeTask(TaskResult result);
}
