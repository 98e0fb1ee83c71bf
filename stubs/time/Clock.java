// Stand-in for Google datatransport's Clock (datatransport is not available).
package time;

public interface Clock {
}
