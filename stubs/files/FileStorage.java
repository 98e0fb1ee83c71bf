// Stand-in for Crashlytics' file store (Firebase Crashlytics is not available here).
package files;

public class FileStorage {
}
