package com.renvolia.templateapp.view.activity.ondemand

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.download2.DownloadMetadata
import app.download3.DownloadConfig
import app.download3.DownloadManager2
import app.ixriria.IxriRiaFragment
import app.ellarex.DefaultEllaRexBehaviour
import app.navigation.PageNavigator2
import com.renvolia.templateapp.core.startup.StartupFeedRepo
import ondemand.ui.OnDemandFragment
import com.renvolia.templateapp.view.view.EmptyStateODItemRecyclerView
import feedserver.FeedServer
import feedserver.find
import feedserver.startedApp
import java.io.File
import java.io.ObjectOutputStream
import java.io.Serializable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The on-demand screen: job 9, it opens on a feed's page listing the feed's episodes; job 11, an
 * episode downloaded earlier (its metadata stored beside the file) is listed on its downloads page.
 */
@RunWith(RobolectricTestRunner::class)
class OnDemandDownloadsTest {

    companion object {
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun View.lists(): List<EmptyStateODItemRecyclerView> = when (this) {
        is EmptyStateODItemRecyclerView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).lists() }
        else -> emptyList()
    }

    @Test
    fun theScreenOpensOnAFeedsEpisodes() {
        startedApp(app, server)
        // The start switches to the default station, which loads its on-demand feeds.
        var switched: Boolean? = null
        DefaultEllaRexBehaviour(app.getSharedPreferences("started_app", 0))
            .switchStationTo(StartupFeedRepo.currentStationIdOrDefault) { switched = it }
        val end = System.currentTimeMillis() + 15_000
        while (switched == null) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the station's feeds" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val intent = Intent(app, OnDemandActivity::class.java)
            .putExtra("page_ordinal", PageNavigator2.Page.ON_DEMAND.value)
            .putExtra("feature_id", "u105-ondemand")
            .putExtra("feed_id", "breakfast")
        val activity = Robolectric.buildActivity(OnDemandActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.find(OnDemandFragment::class.java)!!
        assertEquals(2, page.requireView().lists().single().odItemRecyclerView!!.adapter!!.itemCount)
    }

    @Test
    fun theDownloadsPageListsADownloadedEpisode() {
        startedApp(app, server)
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_PODCASTS)!!
        val episode = File(dir, "breakfast.mp3").apply { writeBytes(ByteArray(16)) }
        val metadata = DownloadMetadata("breakfast", "Breakfast, 1 May", "The whole show", null,
            hashMapOf<String, Serializable>("duration" to 60_000L), Uri.fromFile(episode).toString(),
            "http://media.example/breakfast.mp3")
        ObjectOutputStream(File(dir, "${app.packageName}.downloadmanager.metadata").outputStream()).use {
            it.writeObject(hashMapOf("breakfast" to metadata))
        }
        DownloadManager2.init(app)
        DownloadManager2.setConfig(DownloadConfig.default)

        val intent = Intent(app, OnDemandActivity::class.java)
            .putExtra("page_ordinal", PageNavigator2.Page.ON_DEMAND_DOWNLOADS.value)
        val activity = Robolectric.buildActivity(OnDemandActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.find(IxriRiaFragment::class.java)!!
        val list = (page.requireView() as ViewGroup).getChildAt(0) as EmptyStateODItemRecyclerView
        assertEquals(1, list.odItemRecyclerView!!.adapter!!.itemCount)
    }
}
