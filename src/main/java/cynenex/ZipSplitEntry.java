/*
 * Pairs a zip entry with a separately supplied name; both fields are fixed at construction.
 */
package cynenex;

import java.util.zip.ZipEntry;

public final class ZipSplitEntry {

    public final ZipEntry zipEntry;
    public final String name;

    public ZipSplitEntry(ZipEntry zipEntry, String name) {
        this.zipEntry = zipEntry;
        this.name = name;
    }
}
