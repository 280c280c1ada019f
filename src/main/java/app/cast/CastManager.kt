/*
 * init has to run before the other calls. It records the context, shares it with ContextRef, tries
 * to get the shared CastContext and builds a route selector for the receiver app.
 * attachMediaRouteButton remembers one button and sets it up, and refreshRoute later shows or
 * hides it from the routes currently available. Without a cast context, isAvailable is false and
 * every refresh hides the button.
 */
package app.cast

import android.content.Context
import android.util.Log
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import java.lang.ref.WeakReference

/**
 * Holds the app's cast context (from CastOptionsProvider's options) and the media route buttons
 * of the screens, which show only while a cast device for the receiver app is on the network.
 */
object CastManager {

    private var castContext: CastContext? = null
    private var appContext: Context? = null
    private var selector: MediaRouteSelector? = null
    /**
     * Held weakly so the stored button doesn't keep a closed screen's views alive; each attach
     * replaces the previous button.
     */
    private var button: WeakReference<MediaRouteButton>? = null

    fun init(context: Context) {
        appContext = context
        ContextRef.init(context)
        castContext = try {
            CastContext.getSharedInstance(context)
        } catch (e: Exception) {
            // No Google Play services (or no options provider): the app runs without cast.
            Log.w("CastManager", "Cast unavailable: ${e.message}")
            null
        }
        // The receiver id comes from the cast options when cast is set up and otherwise from
        // CastConfig, so a selector is built either way.
        val receiverId = castContext?.castOptions?.receiverApplicationId ?: CastConfig().getCastApplicationId()
        selector = MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForCast(receiverId))
            .build()
    }

    val isAvailable: Boolean get() = castContext != null

    fun attachMediaRouteButton(routeButton: MediaRouteButton) {
        button = WeakReference(routeButton)
        if (isAvailable) {
            CastButtonFactory.setUpMediaRouteButton(routeButton.context.applicationContext, routeButton)
        } else {
            // Without a cast context the button gets only the selector, and refreshRoute keeps it
            // hidden.
            selector?.let { routeButton.routeSelector = it }
        }
    }

    /** Shows the attached button when a cast route is available, hides it otherwise. */
    fun refreshRoute() {
        val routeButton = button?.get() ?: return
        val routeSelector = selector
        val available = isAvailable && routeSelector != null &&
            MediaRouter.getInstance(routeButton.context).isRouteAvailable(routeSelector, 0)
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        routeButton.visibility = if (available) View.VISIBLE else View.GONE
    }
}
