// Stand-in for Google datatransport's EventStore (datatransport is not available).
package events;

public interface EventStore {
}
