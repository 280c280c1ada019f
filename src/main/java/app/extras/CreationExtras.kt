package app.extras

/**
 * Extra values, stored by typed keys.
 */
abstract class CreationExtras {
    /**
     * Elements associated with the keys
     */
    internal val map = mutableMapOf<Key<*>, Any?>()

    /**
     * Key for the elements of [CreationExtras]
     */
    interface Key<T>

    /**
     * Returns an element associated with the given key or `null` if there is no such element.
     */
    public abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Default implementation of [CreationExtras] without any values
     */
    internal object EmptyExtras : CreationExtras() {
        // Always null, since this object never stores anything; its map stays empty, so copying
        // from it adds no entries.
        override fun <T> get(key: Key<T>): T? {
            return null
        }
    }
}
