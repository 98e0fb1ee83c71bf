// Stand-in for Google datatransport's BackendRegistry (datatransport is not available).
package backends;

public interface BackendRegistry {
}
