// Stand-in for WorkManager's Data serializer, a WorkManager internal class (WorkManager isn't on the class path). Only the members the app's code calls.
package work;

public final class DataConverter {
    public static byte[] toByteArray(Object data) {
        return null;
    }
}
