/*
 * Launches background work on Dispatchers.IO as a child of the receiver scope, wrapping the block
 * in supervisorScope. launchJob and asyncTask fix the dispatcher; startJob and startTaskAsync
 * accept any context, and the async form returns the block's result as a Deferred.
 */
package app.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlin.coroutines.CoroutineContext

fun CoroutineScope.launchJob(block: suspend CoroutineScope.() -> Unit) {
  startJob(this, Dispatchers.IO, block)
}

fun <T> CoroutineScope.asyncTask(block: suspend CoroutineScope.() -> T) =
  startTaskAsync(this, Dispatchers.IO, block)

fun startJob(
  parentScope: CoroutineScope,
  coroutineContext: CoroutineContext,
  block: suspend CoroutineScope.() -> Unit
) {
  parentScope.launch(coroutineContext) {
    // A failing coroutine started inside the block does not cancel its siblings, and the outer job
    // finishes only after all of them end.
    supervisorScope {
      block()
    }
  }
}

fun <T> startTaskAsync(
  parentScope: CoroutineScope,
  coroutineContext: CoroutineContext,
  block: suspend CoroutineScope.() -> T
) =
  parentScope.async(coroutineContext) {
    supervisorScope {
      block()
    }
  }
