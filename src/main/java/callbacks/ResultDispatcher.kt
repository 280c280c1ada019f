/*
 * Callers get a dispatcher only through Factory.create. That returns a private implementation that
 * declines every result, so onActivityResult always returns false.
 */
package callbacks

import android.content.Intent

/**
 * Hands activity results on to the sign-in flow that asked for them; none registers one in this
 * build, so every result is reported as not taken.
 */
interface ResultDispatcher {

    /** True when a handler took the result. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        fun create(): ResultDispatcher = Impl()
    }

    private class Impl : ResultDispatcher {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
    }
}
