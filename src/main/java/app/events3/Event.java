/*
 * Abstract event holding an immutable low and high int pair; subclasses implement handle against
 * an EventTarget.
 */
package app.events3;

import target.EventTarget;

public abstract class Event {

    public final int low, high;

    public Event(final int low, final int high) {
        this.low = low;
        this.high = high;
    }

    public abstract void handle(EventTarget c);
}
