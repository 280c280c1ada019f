package disposable

/**
 * Something that holds on to resources (observers, adapters, listeners) until it is disposed,
 * for example when the view or view model that made it goes away.
 */
interface Disposable2 {
    fun dispose()
}
