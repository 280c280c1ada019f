/*
 * Provides a main coroutine dispatcher that sends dispatching, yield dispatching, dispatch-need
 * checks and the immediate variant to a wrapped dispatcher, read each time through a ValueHolder.
 * Delay scheduling goes to the wrapped dispatcher when it implements Delay, and to the library's
 * default delay otherwise. ValueHolder keeps its value and bookkeeping in volatile fields changed
 * through atomic field updaters. Each read records where it happened and checks for a writer, so a
 * read that overlaps a write is stored as an error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

import kotlinx.coroutines.DefaultDelay

/**
 * Main dispatcher that forwards all work to a delegate dispatcher read through a [ValueHolder].
 * Delays go to the delegate when it supports them, else to the default delay.
 */
@OptIn(InternalCoroutinesApi::class)
class MainDispatcher constructor(delegate: CoroutineDispatcher) : MainCoroutineDispatcher(), Delay {
    private val delegate: CoroutineDispatcher
    /**
     * The name given here appears in the concurrent-use error message.
     */
    private var holder: ValueHolder<CoroutineDispatcher> = ValueHolder(delegate, "Dispatchers.Main")
    /**
     * Falls back to the default delay when the current dispatcher does not implement Delay.
     */
    private fun mainDelegate(): Delay {
        // The safe cast yields null for any dispatcher without Delay, and the elvis operator then
        // picks DefaultDelay.
        return holder.get() as? Delay ?: DefaultDelay
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        return mainDelegate().scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun dispatch(
        context: CoroutineContext,
        block: Runnable,
    ) {
        return holder.get().dispatch(context, block)
    }

    override fun dispatchYield(
        context: CoroutineContext,
        block: Runnable,
    ) {
        return holder.get().dispatchYield(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return holder.get().isDispatchNeeded(context)
    }

    /**
     * When the wrapped dispatcher is not a MainCoroutineDispatcher there is no immediate variant
     * to return, so this dispatcher itself is used.
     */
    override val immediate: MainCoroutineDispatcher
        get() = (holder.get() as? MainCoroutineDispatcher)?.immediate ?: this

    /**
     * Holds a value and records each read, so that a read during a concurrent write is reported.
     */
    private class ValueHolder<T>(
        initialValue: T,
        private val name: String,
    ) {
        companion object {
            /**
             * The updaters find the volatile fields by name, so renaming a field without changing
             * its string here makes companion initialisation fail.
             */
            private val READER: AtomicReferenceFieldUpdater<ValueHolder<*>, Any> =
                AtomicReferenceFieldUpdater.newUpdater(
                    ValueHolder::class.java,
                    Any::class.java,
                    "reader",
                )

            private val READERS: AtomicIntegerFieldUpdater<ValueHolder<*>> =
                AtomicIntegerFieldUpdater.newUpdater(ValueHolder::class.java, "readers")

            private val WRITER: AtomicReferenceFieldUpdater<ValueHolder<*>, Any> =
                AtomicReferenceFieldUpdater.newUpdater(
                    ValueHolder::class.java,
                    Any::class.java,
                    "writer",
                )

            private val EXCEPTION_WHEN_READING: AtomicReferenceFieldUpdater<ValueHolder<*>, Any> =
                AtomicReferenceFieldUpdater.newUpdater(
                    ValueHolder::class.java,
                    Any::class.java,
                    "exceptionWhenReading",
                )

            private val VALUE: AtomicReferenceFieldUpdater<ValueHolder<*>, Any> =
                AtomicReferenceFieldUpdater.newUpdater(ValueHolder::class.java, Any::class.java, "_value")
        }

        @Volatile
        private var _value: Any? = initialValue

        @Volatile
        private var reader: Any? = null

        @Volatile
        private var readers: Int = 0

        @Volatile
        private var writer: Any? = null

        @Volatile
        private var exceptionWhenReading: Any? = null

        private fun concurrentUseError(location: Throwable): IllegalStateException {
            return IllegalStateException("$name is used concurrently with setting it", location)
        }

        fun get(): T {
            // A fresh Throwable captures the current stack trace, which records where the latest
            // read came from.
            READER.set(this, Throwable("reader location"))
            // The count rises before the writer check and falls only after the value is taken, so
            // it spans the whole read.
            READERS.incrementAndGet(this)
            val w = WRITER.get(this) as Throwable?
            if (w != null) {
                // The error wraps the writer's recorded Throwable as its cause and is stored
                // rather than thrown, so the read still returns the value.
                EXCEPTION_WHEN_READING.set(this, concurrentUseError(w))
            }
            val result = VALUE.get(this) as T
            READERS.decrementAndGet(this)
            return result
        }
    }

    companion object {
    }

    init {
        this.delegate = delegate
    }
}
