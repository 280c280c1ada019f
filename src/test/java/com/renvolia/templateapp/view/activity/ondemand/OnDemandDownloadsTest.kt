package com.renvolia.templateapp.view.activity.ondemand

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.download2.DownloadMetadata
import app.download3.DownloadConfig
import app.download3.DownloadManager2
import app.ixriria.IxriRiaFragment
import app.navigation.PageNavigator2
import com.renvolia.templateapp.view.view.EmptyStateODItemRecyclerView
import feedserver.FeedServer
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
 * Job 11: an episode downloaded earlier (its metadata stored beside the file) is listed on the
 * downloads page that the on-demand screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class OnDemandDownloadsTest {

    companion object {
        private val server: FeedServer by lazy { FeedServer.start(0, File("stubs/feeds")) }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun <F : Fragment> FragmentManager.find(type: Class<F>): F? = fragments.firstNotNullOfOrNull {
        if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type)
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
