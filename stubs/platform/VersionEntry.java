// Stand-in for Firebase's LibraryVersion (Firebase is not available). Only the members the app's code calls.
package platform;

public class VersionEntry {
}
