// Stand-in for WorkManager's WorkTypeConverters, a WorkManager internal class (WorkManager isn't on the class path). Only the members the app's code calls.
package work;

public final class WorkSpecConverters {
    public static int stateToInt(Object state) {
        return 0;
    }

    public static int networkTypeToInt(Object networkType) {
        return 0;
    }

    public static byte[] triggersToByteArray(Object triggers) {
        return new byte[0];
    }
}
