// Stand-in for Firebase's GlobalLibraryVersionRegistrar (Firebase is not available). Only the members the app's code calls.
package platform;

public class VersionRegistry {
    public static volatile VersionRegistry instance;

    public VersionRegistry(int unused) {
    }
}
