package disposable

/**
 * The name most bindings and view models use for [Disposable]: what they hand to a
 * [DisposableHost] is one and the same type.
 */
typealias Disposable2 = Disposable
