package target;

/**
 * What an app event is handled against and what an event listener is told about.
 */
public interface EventTarget {
}
