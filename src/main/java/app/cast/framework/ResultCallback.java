/*
 * Callback base with one abstract method, onComplete, which takes no arguments.
 */
package app.cast.framework;

public abstract class ResultCallback {
    public abstract void onComplete();
}
