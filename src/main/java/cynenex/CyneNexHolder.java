/*
 * Holds a single storage reference passed in at construction.
 */
package cynenex;

public final class CyneNexHolder {
    public final CyneNexStorage storage;

    public CyneNexHolder(CyneNexStorage storage) {
        this.storage = storage;
    }
}
