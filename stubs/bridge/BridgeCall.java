package bridge;

/**
 * Stand-in for an unidentified library-internal service call that only a library copy in the
 * app names.
 */
public class BridgeCall {
}
