package app.transport.scheduling;

import callbacks.ScheduleCallback;

import transport.Event;
import transport.TransportContext;

/** EventDispatcher offers an interface for scheduling events. */
public interface EventDispatcher {

    /**
     * Schedules an event for sending
     *
     * @param transportContext the context whose backend name selects the backend
     * @param event The event to send
     * @param callback notified with null once the event is scheduled, or with the error
     */
    void send(TransportContext transportContext, Event event, ScheduleCallback callback);
}
