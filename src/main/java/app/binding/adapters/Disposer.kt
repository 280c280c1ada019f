package app.binding.adapters

import app.disposable.Disposable

/**
 * Marks an object whose only role here is to be disposed.
 */
interface Disposer : Disposable
