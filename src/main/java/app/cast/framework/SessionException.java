/*
 * Checked exception whose only job is to wrap another exception as its cause.
 */
package app.cast.framework;

public final class SessionException extends Exception {
    public SessionException(Exception exception) {
        super(exception);
    }
}
