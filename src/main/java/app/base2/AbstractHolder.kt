package app.base2

/**
 * Generic holder base for a value of type T.
 */
abstract class AbstractHolder<T> {
    /** The adapter position this holder stands for (selected when nothing else is). */
    abstract val position: Int
}
