/*
 * Exercises AreasActivityVM's toolbar navigation listener against a stub screen that counts back
 * presses. One navigation click must give exactly one back, and after onCleared the view model's
 * navListener must be null.
 */
package com.renvolia.templateapp.viewmodel.activity.areas

import com.renvolia.templateapp.core.startup.Startup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The region screen of the onboarding: its toolbar's back arrow takes the screen back while the
 * view model lives; once cleared the toolbar no longer holds it.
 */
@RunWith(RobolectricTestRunner::class)
class AreasActivityVMTest {

    /**
     * A stub AreasView. selectStation does nothing, because only back presses are counted.
     */
    private class Screen : AreasActivityVM.AreasView {
        var backs = 0
        override fun onBackPressed() { backs++ }
        override fun selectStation(station: Startup.Station) {}
    }

    @Test
    fun backArrowLeadsTheScreenBack() {
        val screen = Screen()
        val vm = AreasActivityVM().apply { host = screen }

        vm.navListener!!.onNavigationClick()
        assertEquals(1, screen.backs)

        vm.onCleared()
        assertNull(vm.navListener)
    }
}
