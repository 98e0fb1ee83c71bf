package app.futures;

/**
 * Stand-in for the ads SDK's internal listenable future (the SDK can't be had here).
 */
public interface PendingFuture {
}
