package app.bridge;

/**
 * Stand-in for Play Billing's internal purchases listener (billing can't be had here); only
 * named by a library copy in the app.
 */
public interface BridgeCallback {
}
