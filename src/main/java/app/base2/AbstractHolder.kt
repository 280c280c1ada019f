package app.base2

/**
 * Generic holder base for a value of type T.
 */
abstract class AbstractHolder<T>
