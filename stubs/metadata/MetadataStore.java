// Stand-in for Crashlytics' metadata file store (Firebase Crashlytics is not available here).
package metadata;

import files.FileStorage;

public class MetadataStore {
    public final FileStorage storage;

    public MetadataStore(FileStorage storage) {
        this.storage = storage;
    }
}
