// Stand-in for Google datatransport's Scheduler interface (datatransport is not available).
package transport.scheduling;

public interface Scheduler {
}
