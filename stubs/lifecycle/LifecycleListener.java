// Stand-in for an SDK lifecycle callback merged into CyneNexHelper (the SDK is not available).
package lifecycle;

public interface LifecycleListener {
}
