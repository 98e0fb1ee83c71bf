// Stand-in for Play feature-delivery's split-extraction state (an internal of SplitCompat, merged
// by the decompiler into app.bridge.FullScreenCounterBinding): the extracted files and an all-valid flag.
package splits;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadState {
    public final Object extractedFiles = new HashSet();
    public final Object allValid = new AtomicBoolean(true);
}
