/*
 * Hands out the shared DirectExecutor.INSTANCE as a plain Executor.
 */
package app.location.internal;

import java.util.concurrent.Executor;

public final class DirectExecutorProvider {
    public static Executor getDirectExecutor() {
        return DirectExecutor.INSTANCE;
    }
}
