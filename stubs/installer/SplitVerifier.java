package installer;

import java.io.File;

/**
 * Stand-in for Play Core's internal split-file verifier (not public API of feature-delivery).
 * Nothing is verified here.
 */
public class SplitVerifier {

    public Object storage;

    public boolean validateFiles(File[] files) {
        return false;
    }

    public boolean verifyFiles(File[] files) {
        return false;
    }
}
