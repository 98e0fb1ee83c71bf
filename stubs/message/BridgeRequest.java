package message;

/**
 * Stand-in for an unidentified library-internal request that only a library copy in the app names.
 */
public class BridgeRequest {
}
