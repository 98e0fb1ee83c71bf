package app.source;

/**
 * Stand-in for an unidentified library-internal source that only a library copy in the app names.
 */
public interface CounterSource {
}
