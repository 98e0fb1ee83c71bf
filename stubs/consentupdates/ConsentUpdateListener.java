// Stand-in for an SDK task callback merged into CyneNexHelper (the SDK is not available).
package consentupdates;

import results.TaskResult;

public interface ConsentUpdateListener {
    TaskResult executeTask(TaskResult result);
}
