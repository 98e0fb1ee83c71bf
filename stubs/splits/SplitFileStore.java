package splits;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for Play Core's internal split-file storage (not public API of feature-delivery).
 */
public class SplitFileStore {

    private final File base;

    public SplitFileStore(File base) {
        this.base = base;
    }

    public File baseDir() {
        return base;
    }

    public static void ensureDir(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Unable to create directory: " + dir);
        }
    }

    public static File resolve(File dir, String name) {
        return new File(dir, name);
    }

    /** The split id a split file is stored under: its name without ".apk". */
    public static String splitIdOf(File file) {
        String name = file.getName();
        return name.endsWith(".apk") ? name.substring(0, name.length() - 4) : name;
    }
}
