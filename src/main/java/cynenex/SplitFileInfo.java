/*
 * An immutable value pairing a split file with its non-null id; equals and hashCode cover both
 * fields.
 */
package cynenex;

import java.io.File;

public final class SplitFileInfo {

    public final File splitFile;
    public final String splitId;

    public SplitFileInfo(File splitFile, String splitId) {
        this.splitFile = splitFile;
        if (splitId != null) {
            this.splitId = splitId;
            return;
        }
        // Rejecting a null id here lets equals, hashCode and toString call methods on it without a
        // check.
        throw new NullPointerException("Null splitId");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SplitFileInfo)) {
            return false;
        }
        SplitFileInfo splitFileInfo = (SplitFileInfo) obj;
        // Both fields must match, which keeps equals consistent with hashCode.
        if (this.splitFile.equals(splitFileInfo.splitFile) && this.splitId.equals(splitFileInfo.splitId)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the file hash and the id hash with the constant 1000003; int multiplication wraps
        // on overflow.
        return ((this.splitFile.hashCode() ^ 1000003) * 1000003) ^ this.splitId.hashCode();
    }

    @Override
    public final String toString() {
        return "SplitFileInfo{splitFile=" + this.splitFile.toString() + ", splitId=" + this.splitId + "}";
    }
}
