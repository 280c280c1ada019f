/*
 * Only collects disposables; when they are disposed is up to the implementer.
 */
package disposable

/**
 * A callback that a binding hands what it set up to, so that its owner can dispose of it later.
 */
interface DisposableHost {
    fun addDisposable(disposer: Disposable)
}
