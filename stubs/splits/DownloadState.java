// Stand-in for Play feature-delivery's split-extraction state (an internal of SplitCompat, merged
// into app.bridge.FullScreenCounterBinding): the extracted files and an all-valid flag.
package splits;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadState {
    public final Set extractedFiles = new HashSet();
    public final AtomicBoolean allValid = new AtomicBoolean(true);
}
