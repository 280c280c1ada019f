/*
 * Accepts events and hands each to an executor; on that thread it looks up the backend named by
 * the transport context, lets the backend decorate the event, and passes persistence of the
 * decorated event to the WorkScheduler. The callback reports scheduling, not delivery: it receives
 * null right after workScheduler.run returns, or the exception when the backend is missing or any
 * step throws.
 */
package app.transport.scheduling;

import backends.Backend;
import backends.BackendRegistry;

import callbacks.ScheduleCallback;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persist.Guard;

import store.Storage;

import sync.WorkScheduler;

import transport.Event;
import transport.Transport;
import transport.TransportContext;

public class EventScheduler implements EventDispatcher {

    /**
     * Logs under Transport's class name rather than this class's.
     */
    private static final Logger logger = Logger.getLogger(Transport.class.getName());
    private final Executor executor;
    private final Storage storage;
    private final BackendRegistry backendRegistry;
    private final WorkScheduler workScheduler;
    private final Guard guard;

    public EventScheduler(Executor executor, BackendRegistry backendRegistry, Storage storage, Guard guard, WorkScheduler workScheduler) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.storage = storage;
        this.guard = guard;
        this.workScheduler = workScheduler;
    }

    private Object persistAndUpdate(TransportContext transportContext, Event event) {
        guard.persist(transportContext, event);
        // Runs only after the guard has persisted the event; returns null because the lambda given
        // to workScheduler.run must produce a value.
        storage.update(transportContext, 1);
        return null;
    }

    private void scheduleEvent(TransportContext transportContext, ScheduleCallback callback, Event event) {
        try {
            Backend backend = backendRegistry.get(transportContext.getBackendName());
            // For an unregistered backend name the event is not persisted, and the callback
            // receives an IllegalArgumentException whose message names the backend.
            if (backend == null) {
                String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                logger.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
            } else {
                Event updatedEvent = backend.decorate(event);
                workScheduler.run(() -> persistAndUpdate(transportContext, updatedEvent));
                // Null tells the callback that scheduling succeeded.
                callback.onSchedule(null);
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }

    @Override
    public void send(TransportContext transportContext, Event event, ScheduleCallback callback) {
        // send returns at once; the backend lookup, decoration, persistence request and callback
        // all happen on the executor's thread.
        executor.execute(
                () -> scheduleEvent(transportContext, callback, event));
    }
}
