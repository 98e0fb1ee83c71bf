package app.recycler;

/**
 * Stand-in for an unidentified library-internal RecyclerView callback that only a library copy in
 * the app names.
 */
public interface RecyclerCallback {
}
