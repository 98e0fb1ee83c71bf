package session;

import java.util.List;

/**
 * Stand-in for Play Core's internal local-testing install runnable (not public API of
 * feature-delivery): it installs nothing.
 */
public class SessionRunnable implements Runnable {

    public SessionRunnable(SplitSessionTask task, long start, List intents, List moduleNames, List splits) {
    }

    @Override
    public void run() {
    }
}
