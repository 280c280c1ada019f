package app.arch.task;

import java.util.concurrent.Executor;

/**
 * Singleton task executor that forwards all work to a delegate executor.
 */
public class ArchTaskExecutor extends TaskExecutor {

    private TaskExecutor delegate;
    private final TaskExecutor defaultTaskExecutor;

    /**
     * These executors look up the singleton per task, so holding them creates nothing.
     */
    private static final Executor mainThreadExecutor = ArchTaskExecutor::postToMainThread2;
    private static final Executor ioExecutor = ArchTaskExecutor::executeOnIoThread;

    private static volatile ArchTaskExecutor sInstance;

    /**
     * Returns an Executor that runs tasks through {@link #executeOnDiskIO(Runnable)}.
     *
     * @return an Executor for disk IO operations.
     */
    public static Executor getIoExecutor() {
        return ioExecutor;
    }

    /**
     * Returns the singleton instance of {@link ArchTaskExecutor}.
     *
     * @return the singleton {@link ArchTaskExecutor}.
     */
    public static ArchTaskExecutor getInstance() {
        // Lock-free fast path once sInstance is set; volatile makes publication safe.
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null)
                sInstance = new ArchTaskExecutor();
        }
        return sInstance;
    }

    private ArchTaskExecutor() {
        defaultTaskExecutor = new DefaultTaskExecutor();
        // Every override forwards to delegate, which starts as the default executor.
        delegate = defaultTaskExecutor;
    }

    private static void postToMainThread2(Runnable runnable) {
        getInstance().postToMainThread(runnable);
    }

    private static void executeOnIoThread(Runnable runnable) {
        getInstance().executeOnDiskIO(runnable);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

}
