package androidauto

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer wrapper whose equality follows the wrapped function, so an observer built from the same
 * function reference equals an earlier one.
 */
class FunctionObserver<T>(private val callback: (T) -> Unit): Observer<T>, FunctionAdapter {
  override val functionDelegate: Function<*> get() = callback
  override fun onChanged(value: T) = callback(value)
  override fun equals(other: Any?) =
    other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
  override fun hashCode() = functionDelegate.hashCode()
}
