/*
 * Groups what a scheduler works with: an executor, an event store, a backend registry, a sequence
 * store and a clock. The constructor stores each of them once in a final field.
 */
package transport.scheduling;

import runtime.TransportRuntime;

import events.EventStore;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import backends.BackendRegistry;

import storage.SequenceStore;

import time.Clock;

public final class TransportSchedulerImpl implements Scheduler {
    /**
     * The logger is named after the runtime class rather than this one, so its output appears
     * under that category.
     */
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final EventStore eventStore;
    public final BackendRegistry backendRegistry;
    public final SequenceStore sequenceStore;
    public final Clock clock;

    public TransportSchedulerImpl(Executor executor, EventStore eventStore, BackendRegistry backendRegistry,
                                  SequenceStore sequenceStore, Clock clock) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.backendRegistry = backendRegistry;
        this.sequenceStore = sequenceStore;
        this.clock = clock;
    }
}
