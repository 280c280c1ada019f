/*
 * Wraps a lambda as a LiveData observer whose equality and hash follow the wrapped function, so
 * separately created wrappers around the same function compare equal.
 */
package androidauto

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val callback: (T) -> Unit): Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = callback
  override fun onChanged(value: T) = callback(value)
  override fun equals(other: Any?) =
    other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
  override fun hashCode() = getFunctionDelegate().hashCode()
}
