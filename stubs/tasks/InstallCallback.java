package tasks;

/**
 * Stand-in for Play Core's internal split-install result callback (not public API of
 * feature-delivery).
 */
public interface InstallCallback {

    void onSuccess();

    void onSkipped();

    void onError(int errorCode);
}
