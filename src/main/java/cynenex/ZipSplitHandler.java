/*
 * Extracts splits from a zip file, with a set passed in for the splits.
 */
package cynenex;

import java.io.IOException;
import java.util.HashSet;
import java.util.zip.ZipFile;

public interface ZipSplitHandler {
    void extractSplits(ZipFile zipFile, HashSet splitSet) throws IOException;
}
