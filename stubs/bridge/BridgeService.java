package bridge;

import message.BridgeResponse;

/**
 * Stand-in for an unidentified library-internal service that only a library copy in the app
 * names; its handler drops every call.
 */
public class BridgeService {

    public final Handler handler = new Handler();

    /** Hands a call and its response to the service. */
    public static class Handler {

        public void dispatch(BridgeCall call, BridgeResponse response) {
        }
    }
}
