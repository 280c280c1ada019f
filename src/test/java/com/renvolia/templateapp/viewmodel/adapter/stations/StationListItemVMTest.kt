package com.renvolia.templateapp.viewmodel.adapter.stations

import android.os.Bundle
import android.os.Looper
import androidx.startup.InitializationProvider
import app.base.CoreActivity
import com.renvolia.templateapp.core.startup.Startup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Station lists: a list entry makes its station item through the app's lazy view model factory
 * (no constructor arguments) and binds the station to it; without a login system no station is
 * locked.
 */
@RunWith(RobolectricTestRunner::class)
class StationListItemVMTest {

    class Screen : CoreActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }

        override fun isCoreMissing() = false
    }

    @Test
    fun entryBindsItsStationItem() {
        // the app's startup initializers run, as at a start
        Robolectric.setupContentProvider(InitializationProvider::class.java, RuntimeEnvironment.getApplication().packageName + ".androidx-startup")
        Robolectric.buildActivity(Screen::class.java).setup()
        val entry = StationListItemVM()

        val open = Startup.Station().apply { stationId = "7" }
        entry.bind(open)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(open, entry.stationItemVM.station)
        assertEquals(false, entry.stationItemVM.locked.value)
    }
}
