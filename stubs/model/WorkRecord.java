// Stand-in for WorkManager's WorkSpec (WorkManager isn't on the class path). Only the members the app's code calls.
package model;

public class WorkRecord {
    public static final int DEFAULT_ID = -1;
}
