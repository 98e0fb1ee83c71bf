package installer;

import android.content.Context;

import splits.SplitFileStore;

/**
 * Stand-in for Play Core's internal split-install worker (not public API of feature-delivery);
 * only the fields a library copy in the app reads.
 */
public class SplitInstaller {

    public Context context;
    public SplitFileStore storage;
    public SplitVerifier historyDao;
}
