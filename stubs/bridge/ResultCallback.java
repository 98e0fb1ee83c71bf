package bridge;

import message.BridgeRequest;

/**
 * Stand-in for an unidentified library-internal result callback that only a library copy in the
 * app names.
 */
public interface ResultCallback {

    void deliver(BridgeRequest request, boolean result);
}
