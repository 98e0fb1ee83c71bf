// Stand-in for Google datatransport's WorkInitializer/sequence store (datatransport is not available).
package storage;

public interface SequenceStore {
}
