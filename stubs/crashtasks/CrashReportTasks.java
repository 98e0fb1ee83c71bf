// Stand-in for the Firebase Remote Config fetch handler's two source tasks (Firebase is not
// available).
package crashtasks;

import com.google.android.gms.tasks.Task;

public interface CrashReportTasks {
    Task primaryTask();

    Task secondaryTask();
}
