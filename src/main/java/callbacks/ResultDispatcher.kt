package callbacks

import android.content.Intent

/**
 * Hands activity results on to the handler registered for their request code.
 */
interface ResultDispatcher {

    fun interface Handler {
        fun onActivityResult(resultCode: Int, data: Intent?): Boolean
    }

    fun registerHandler(requestCode: Int, handler: Handler)

    /** True when a handler took the result. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        fun create(): ResultDispatcher = Impl()
    }

    private class Impl : ResultDispatcher {
        private val handlers = HashMap<Int, Handler>()

        override fun registerHandler(requestCode: Int, handler: Handler) {
            handlers[requestCode] = handler
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
            handlers[requestCode]?.onActivityResult(resultCode, data) ?: false
    }
}
