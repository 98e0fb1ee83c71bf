// Stand-in for androidx recyclerview-selection's ItemKeyProvider, which isn't served by the Maven
// registry. Only the members the app calls.
package androidx.recyclerview.selection;

/**
 * Maps adapter positions to selection keys and back.
 */
public abstract class ItemKeyProvider<K> {
    /** Keys are available for every item of the adapter. */
    public static final int SCOPE_MAPPED = 0;
    /** Keys are available only for items that are laid out or cached. */
    public static final int SCOPE_CACHED = 1;

    private final int mScope;

    protected ItemKeyProvider(int scope) {
        mScope = scope;
    }

    /** @return the key at position, or null when there is none. */
    public abstract K getKey(int position);

    /** @return the position of key, or RecyclerView.NO_POSITION when it is not shown. */
    public abstract int getPosition(K key);
}
