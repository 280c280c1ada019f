/*
 * Checks that OtherAppVM.openApp hands its bound app to the host's showApp, using a host that
 * records every app it receives. Calls made before bind and after onCleared must record nothing,
 * so the count goes 0, then 1, then stays at 1.
 */
package com.renvolia.templateapp.viewmodel.adapter.otherapps

import com.renvolia.templateapp.core.startup.Startup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * Other apps of the broadcaster: tapping a listed app hands it to the hosting screen.
 */
class OtherAppVMTest {

    private class Host : OtherAppVM.Callback {
        val shown = ArrayList<Startup.Station.App>()
        override fun showApp(app: Startup.Station.App) {
            shown.add(app)
        }
        override fun onViewModelBound(vm: OtherAppVM) {}
    }

    @Test
    fun openAppShowsTheBoundAppOnlyWhileBoundAndHosted() {
        val host = Host()
        val vm = OtherAppVM().apply { this.host = host }

        vm.openApp()
        assertEquals(0, host.shown.size)

        val app = Startup.Station.App().apply { androidPackageId = "com.example.other" }
        vm.bind(app)
        vm.openApp()
        assertEquals(1, host.shown.size)
        // assertSame checks identity: the host receives the very object that was bound.
        assertSame(app, host.shown[0])

        vm.onCleared()
        vm.openApp()
        assertEquals(1, host.shown.size)
    }
}
