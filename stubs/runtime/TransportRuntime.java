// Stand-in for Google datatransport's TransportRuntime (datatransport is not available).
package runtime;

public final class TransportRuntime {
}
