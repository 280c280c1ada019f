package app.extras

import app.extras.CreationExtras.EmptyExtras
import app.extras.CreationExtras.Key

/**
 * Mutable, typesafe map of extras.
 *
 * @param initialExtras Extras to copy into the [MutableExtras].
 */
public class MutableExtras(initialExtras: CreationExtras = EmptyExtras) : CreationExtras() {
    init {
        // Copies the entries as they are now, so later set calls on either instance do not show in
        // the other.
        this.map.putAll(initialExtras.map)
    }

    /**
     * Associate the given element, [t], with the given [key].
     */
    public operator fun <T> set(key: Key<T>, t: T) {
        this.map[key] = t
    }

    override fun <T> get(key: Key<T>): T? {
        // The cast relies on set storing each value under a key typed with that value's T.
        @Suppress("UNCHECKED_CAST")
        return this.map[key] as T?
    }
}
