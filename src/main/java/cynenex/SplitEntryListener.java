package cynenex;

import java.io.File;
import java.io.IOException;

public interface SplitEntryListener {
    /**
     * As CyneNexHelper shows, valid false clears the download's all-valid flag.
     */
    void onSplitEntry(ZipSplitEntry zipSplitEntry, File file, boolean valid) throws IOException;
}
