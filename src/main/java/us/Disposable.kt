/*
 * Lets a class be a Disposable2 without writing either method. Both defaults do nothing, so an
 * implementer overrides them only when it holds something.
 */
package us

import disposable.Disposable2

/**
 * Something that holds resources until disposed, and that can take further disposers to run
 * with it (the binding callbacks and view models collect the disposers of the views they bind).
 * Both calls do nothing unless the implementer holds something.
 */
interface Disposable : Disposable2 {
    override fun dispose() {}

    fun addDisposable(disposer: Disposable2) {}
}
