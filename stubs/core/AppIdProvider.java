// Stand-in for the FirebaseApp options that give the app id (Firebase is not available).
package core;

public interface AppIdProvider {
    String getAppId();
}
