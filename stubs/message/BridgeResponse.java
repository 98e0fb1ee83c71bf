package message;

/**
 * Stand-in for an unidentified library-internal response that only a library copy in the app
 * names.
 */
public class BridgeResponse {
}
