package app.extensions

import android.os.Looper

/** True when [thread] is the main (UI) thread. */
fun isMainThread(thread: Thread): Boolean = thread == Looper.getMainLooper().thread
