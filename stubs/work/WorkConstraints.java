// Stand-in for WorkManager's Constraints, a WorkManager internal class (WorkManager isn't on the class path). Only the members the app's code calls.
package work;

public class WorkConstraints {
    public Object requiredNetworkType;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public long triggerContentUpdateDelay;
    public long triggerMaxContentDelay;
    public Object contentUriTriggers;
}
