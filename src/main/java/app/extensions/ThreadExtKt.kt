package app.extensions

import android.os.Looper

/**
 * Test that thread is UI or Main thread.
 * @return true if the thread this method is called on is the main (UI) thread.
 */
fun Thread.isMain(): Boolean = Looper.getMainLooper().getThread() == this
