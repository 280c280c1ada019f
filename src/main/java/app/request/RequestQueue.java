package app.request;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Small helper class to queue incoming tasks and make sure that only one task
 * runs at a time on the background.
 */
public class RequestQueue implements CallbackRequestTask.ResultCallback {
    public final ArrayDeque<CallbackRequestTask> pending = new ArrayDeque<CallbackRequestTask>();
    public CallbackRequestTask current = null;
    public final ThreadPoolExecutor executor;

    public RequestQueue() {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
        // One thread with an unbounded queue, so submitted tasks run strictly one after another.
        executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
    }

    @Override
    public void onFinished(CallbackRequestTask task) {
        current = null;
        // Starts the next pending task; with none left, current stays null so the next enqueue
        // starts immediately.
        current = pending.poll();
        if (current != null) {
            current.executeOn(executor);
        }
    }

    /**
     * Queues the given CallbackRequestTask and starts it if no task is running. Returns immediately.
     */
    public void enqueue(CallbackRequestTask task) {
        task.setCallback(this);
        pending.add(task);
        // Starts a task only when idle; otherwise it waits for the running task's onFinished.
        if (current==null) {
            current = pending.poll();
            if (current != null) {
                current.executeOn(executor);
            }
        }
    }
}
