/*
 * Test helpers that bring the app to its started state against a local FeedServer and then act on
 * it as a user would. startedApp must run first: it runs the app's initializers by hand, points
 * the startup feed at the server, and waits for the feed. It then chooses the default station and
 * marks the start state initialised. switchToDefaultStation opens the same started_app
 * preferences. idleUntil is the shared poll loop, and tapDrawerRow walks the tree from views() to
 * click a menu row.
 */
package feedserver

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.media.MediaRouter
import androidx.startup.InitializationProvider
import app.config.ConfigLookup
import app.ellarex.DefaultEllaRexBehaviour
import app.feed.AppContext
import app.generated.AppBootstrap
import app.menu.MenuAdapter
import com.google.firebase.provider.FirebaseInitProvider
import com.renvolia.framework.download.DownloadInitializer
import com.renvolia.framework.location.android.LocationAndroidInitializer
import com.renvolia.framework.player.PlayerInitializer
import com.renvolia.framework.feed.okhttp.OkHttpInitializer
import com.renvolia.framework.resource.ResourceManager
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import com.renvolia.templateapp.view.view.DrawerRecyclerView
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Brings the app to where it stands once it has started: the manifest's initializers have run,
 * the startup feed of [server] is loaded with its default station, and the start state is initialised.
 */
fun startedApp(app: Application, server: FeedServer) {
    // The media router is process-wide; one left by an earlier test holds a dead platform router.
    MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
    // Creates the content providers that the manifest would start at launch, under their declared
    // authorities: the package name plus a suffix.
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, app.packageName + ".firebaseinitprovider")
    Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
    OkHttpInitializer().create(app)
    // The initializers' runner is process-wide and runs each once: DownloadManager2 would keep an earlier test's app,
    // the player an earlier test's config (one without the app's image requests shares nothing),
    // the platform location fetcher an earlier test's app and so its location manager.
    DownloadInitializer().create(app)
    PlayerInitializer().create(app)
    LocationAndroidInitializer().create(app)
    AppContext.initialize(app)
    ResourceManager.init(app)
    // Config that answers only the api element's startup attribute, giving the server's startup
    // URL. Every other lookup gives nothing, and hasAttribute follows getAttribute.
    val config = object : ConfigLookup {
        override fun getValues(elementName: String, subElement: String) = emptyArray<String>()
        override fun hasAttribute(elementName: String, attributeName: String) = getAttribute(elementName, attributeName) != null
        override fun getAttribute(elementName: String, attributeName: String) =
            if (elementName == "api" && attributeName == "startup") "${server.baseUrl()}/startup/#StaticBind:bundleId#.json" else null
        override fun hasElement(elementName: String) = elementName == "api"
    }
    // Mode 0 is private; switchToDefaultStation opens the same file name.
    val prefs = app.getSharedPreferences("started_app", 0)
    StartupFeedRepo.cleanUp()
    StartupFeedRepo.init(config, "com.renvolia.u105", "", "", prefs)
    // Idling runs the work that init posted to the main looper before the feed is synced.
    shadowOf(Looper.getMainLooper()).idle()
    runBlocking { StartupFeedRepo.feed!!.startFeedSync(this) }
    // startup can still be null after the sync returns. The loop therefore idles the main looper
    // every 20 ms until startup is set, and fails after 15 s.
    val end = System.currentTimeMillis() + 15_000
    while (StartupFeedRepo.startup == null) {
        check(System.currentTimeMillis() < end) { "timed out waiting for the startup feed" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    StartupFeedRepo.setDefaultStation(prefs)
    // The !! requires AppBootstrap.state to exist by this point.
    AppBootstrap.state!!.initialised = true
}

/** The first fragment of [type] under this manager, its children's managers included. */
fun <F : Fragment> FragmentManager.find(type: Class<F>): F? = fragments.firstNotNullOfOrNull {
    // Depth first in list order: each fragment is tested before its children are searched. Null
    // means no match anywhere below this manager.
    if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type)
}

/** Idles the main looper until [done] holds; fails after 15 s. */
fun idleUntil(what: String = "the condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // One more idle after done holds lets work posted by the final step run before the caller
    // checks.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Switches to the startup feed's default station as the start does, which loads its feeds; the switch's result. */
fun switchToDefaultStation(app: Application): Boolean {
    var switched: Boolean? = null
    DefaultEllaRexBehaviour(app.getSharedPreferences("started_app", 0))
        .switchStationTo(StartupFeedRepo.currentStationIdOrDefault) { switched = it }
    idleUntil("the station's feeds") { switched != null }
    return switched!!
}

/** The device is online: Robolectric's networks lack the internet capability that the start's connection check (app.connectivity.Connectivity) reads. */
fun online(app: Application) {
    val network = app.getSystemService(ConnectivityManager::class.java)
    network.allNetworks.forEach { shadowOf(network.getNetworkCapabilities(it)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
}

/** The views of the tree under this one, depth first. */
fun View.views(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).views() } } ?: emptySequence())

/** Opens home's drawer and taps its menu row titled [title], scrolled into view, as a user does. */
fun tapDrawerRow(home: Activity, title: String) {
    // The cast fails unless the content view's first child is the DrawerLayout. The drawer opens
    // without animation.
    val drawer = home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
    drawer.openDrawer(GravityCompat.START, false)
    val menu = drawer.views().filterIsInstance<DrawerRecyclerView>().first()
    val adapter = menu.adapter as MenuAdapter
    val position = (0 until adapter.itemCount).first { adapter.getItemVm(it).getItem().title == title }
    // Scrolling and then idling lays the row out, so it has a view holder before it is looked up.
    menu.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    var row = menu.findViewHolderForAdapterPosition(position)!!.itemView.views().first { (it as? TextView)?.text?.toString() == title }
    // The title TextView may not be clickable itself, so the loop climbs to the nearest ancestor
    // with a click listener.
    while (!row.hasOnClickListeners()) row = row.parent as View
    row.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
