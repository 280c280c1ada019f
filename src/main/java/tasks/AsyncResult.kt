/*
 * Wraps a Play services Task so callers can chain listener registrations and query the outcome.
 * Each add method returns this, so one expression can attach success, failure and completion
 * handlers.
 */
package tasks

import com.google.android.gms.tasks.Task

/**
 * A pending result of a Play services call (wraps the library's Task), with the listener and
 * state calls the location code uses.
 */
class AsyncResult<T>(val task: Task<T>) {

    fun addSuccessListener(listener: (T) -> Unit): AsyncResult<T> {
        task.addOnSuccessListener { listener(it) }
        return this
    }

    fun addFailureListener(listener: (Exception) -> Unit): AsyncResult<T> {
        task.addOnFailureListener { listener(it) }
        return this
    }

    fun addCompleteListener(listener: (AsyncResult<T>) -> Unit): AsyncResult<T> {
        // The listener gets this wrapper, not the raw Task, so it can call succeeded() or
        // failure() on it.
        task.addOnCompleteListener { listener(this) }
        return this
    }

    fun succeeded(): Boolean = task.isSuccessful

    fun canceled(): Boolean = task.isCanceled

    fun failure(): Exception? = task.exception

    /**
     * Task.getResult throws when the task is unfinished or has failed, so check succeeded() first.
     */
    fun result(): T? = task.result

    /**
     * A failure of the given exception type is rethrown as that type.
     */
    fun <X : Throwable> resultOrThrow(type: Class<X>): T? = task.getResult(type)
}
