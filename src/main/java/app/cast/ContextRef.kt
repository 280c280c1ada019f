/*
 * The weak reference lets the context be collected. Before init, or after collection,
 * current().get() returns null.
 */
package app.cast

import android.content.Context
import java.lang.ref.WeakReference

/** The application context of the cast player, held weakly; CastManager.init sets it. */
object ContextRef {
    private var context = WeakReference<Context>(null)

    fun init(context: Context) {
        this.context = WeakReference(context)
    }

    fun current(): WeakReference<Context> = context
}
