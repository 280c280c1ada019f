/*
 * Callback interface whose single method receives an EventTarget when an event occurs.
 */
package app.events3;

import target.EventTarget;

public interface EventListener {
    public void onEvent(EventTarget cancellable);

}
